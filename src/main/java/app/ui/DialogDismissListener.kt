package app.ui

import android.app.Dialog
import app.categories.SeasonAdapter

/**
 * Dismisses the given dialog when notified.
 */
class DialogDismissListener(
    val dialog: Dialog
) : SeasonAdapter.SeasonDismissListener {
    /**
     * Dismissing the dialog is the only action taken for the season dismiss event.
     */
    override fun onDismiss() {
        dialog.dismiss()
    }
}
