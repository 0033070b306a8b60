package app.ui

import android.app.Dialog
import callbacks.SelectionCallback
import app.model.AboutItem

// Forwards the selection to the wrapped callback, then dismisses the dialog.
class DismissingCallback(
    val inner: SelectionCallback,
    val dialog: Dialog
) : SelectionCallback {

    /**
     * Calls the inner callback before dismissing the dialog, so it still runs while the dialog is
     * showing.
     */
    override fun onResult(selectedItem: AboutItem) {
        inner.onResult(selectedItem)
        dialog.dismiss()
    }
}
