/*
 * Shows a dialog for renaming a playlist category, with the field prefilled with its current name.
 * The positive button's RenameClickListener receives the edit field, the category, the view
 * model's helper, the dialog and a callback whose confirmation raises the view model's loading
 * state. The negative button dismisses the dialog. Any exception while building the dialog is
 * printed and swallowed.
 */
package app.coroutines

import android.content.Context
import android.widget.Button
import android.widget.EditText
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.hulkxtream.R
import app.ui.DismissDialogListener
import listeners.OnRenameConfirmListener
import dialogs.DialogHelper
import dialogs.RenameClickListener

class RenamePlaylistDialogJob(
    private val viewModel: StreamCatViewModel,
    private val context: Context?,
    private val category: CategoryModel
) {

    fun showDialog() {
        val helper = viewModel.helper
        val callback = RenamePlaylistCallback(viewModel)
        // With no context nothing is built, although the helper and callback above are already
        // created.
        val ctx = context ?: return

        try {
            val dialog = DialogHelper.createDialog(ctx, R.layout.rename_playlist_layout)
            dialog.setCanceledOnTouchOutside(false)

            // A null name becomes an empty string, so the text field and the length check below
            // both get a value.
            val previousCategoryName = category.categoryName ?: ""
            val edtCategoryName = dialog.findViewById<EditText>(R.id.et_rename_playlist)
            edtCategoryName?.setText(previousCategoryName)

            // For names longer than two characters the cursor goes before the last character:
            // "Sports" (length 6) puts it at index 5. Failures there are only printed.
            if (previousCategoryName.length > 2) {
                try {
                    edtCategoryName.setSelection(previousCategoryName.length - 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val btnPositive = dialog.findViewById<Button>(R.id.buttonPositive)
            btnPositive?.text = ctx.getString(R.string.rename)
            btnPositive.setOnClickListener(
                RenameClickListener(
                    edtCategoryName = edtCategoryName,
                    context = ctx,
                    category = category,
                    helper = helper,
                    confirmListener = callback,
                    dialog = dialog
                )
            )

            val btnNegative = dialog.findViewById<Button>(R.id.buttonNegative)
            btnNegative?.text = ctx.getString(R.string.cancel)
            btnNegative.setOnClickListener(DismissDialogListener(dialog, 4))

            DialogHelper.applyButtonStyle(button = btnPositive, context = ctx)
            DialogHelper.applyButtonStyle(button = btnNegative, context = ctx)

            dialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private class RenamePlaylistCallback(
        private val viewModel: StreamCatViewModel
    ) : OnRenameConfirmListener {

        override fun onRenameConfirmed() {
            viewModel.loadingState.value = true
        }
    }
}
