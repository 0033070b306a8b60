package app.category

import app.listeners.SelectionCallback
import app.models.AboutItem

/**
 * Shows the chosen item's text and stores its value in fragment.logTag.
 */
class StatusObserver(

    private val fragment: LoginFragment

) : SelectionCallback {

    override fun onStatusChanged(item: AboutItem) {

        // Does nothing to the label when the binding is gone, but logTag is still updated.
        fragment.binding?.dnsText?.text = item.text

        fragment.logTag = item.value
    }
}
