/*
 * Shows the selected item's title in the DNS text view and stores its key in the fragment's
 * logTag.
 */
package app.category

import callbacks.SelectionCallback
import app.model.AboutItem

class StatusObserver(

    private val fragment: LoginFragment

) : SelectionCallback {

    override fun onResult(item: AboutItem) {

        fragment.binding?.dnsText?.text = item.title

        fragment.logTag = item.key
    }
}
