package app.category

import app.listeners.OnRenameConfirmListener

/**
 * Forwards retry requests to the fragment.
 */
class RetryListener(

    private val fragment: StreamCategoryFragment2

) : OnRenameConfirmListener {
    override fun onRetry() {
        fragment.onRetry()
    }
}
