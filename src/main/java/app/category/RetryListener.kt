/*
 * On confirmation from the dialog, reloads the fragment's streams.
 */
package app.category

import listeners.OnRenameConfirmListener

class RetryListener(

    private val fragment: StreamCategoryFragment

) : OnRenameConfirmListener {
    override fun onRenameConfirmed() {
        fragment.loadStreams()
    }
}
