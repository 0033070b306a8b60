/*
 * Builds and shows a confirmation dialog for deleting a playlist category, and does nothing when
 * no context is supplied. The positive button gets a listener that holds a nested callback. That
 * callback's onConfirm launches the deletion in the view model's scope and then raises the loading
 * state. The negative button gets a dismiss listener.
 */
package app.coroutines

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.hulkxtream.R
import listeners.OnDeleteConfirmListener
import app.ui.DismissDialogListener
import kotlinx.coroutines.launch
import app.ui2.MultiActionClickListener
import dialogs.DialogHelper

class DeletePlaylistDialogJob(
    private val viewModel: StreamCatViewModel,
    private val context: Context?,
    private val category: CategoryModel
) {

    fun showDialog() {
        if (context == null) return

        // The callback is handed to the positive button's listener below, so it is built before
        // the dialog.
        val callback = DeletePlaylistCallback(viewModel, category)
        val dialog = Dialog(context)

        // Window attributes and the no-title feature are set before setContentView, because
        // requestWindowFeature has to be called before content is added.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.delete_conformation_alert)
        dialog.setCanceledOnTouchOutside(false)
        // Without a window the method stops before any view lookups, styling or showing.
        val window = dialog.window ?: return

        val btnPositive = dialog.findViewById<Button>(R.id.buttonPositive)
        val btnNegative = dialog.findViewById<Button>(R.id.buttonNegative)

        btnPositive.text = context.getString(R.string.delete)
        btnNegative.text = context.getString(R.string.cancel)
        dialog.findViewById<TextView>(R.id.tvTitle)?.text = category.categoryName
        dialog.findViewById<TextView>(R.id.tvDescription)?.text = context.getString(R.string.delete_playlist_question)

        btnNegative.setOnClickListener(DismissDialogListener(dialog, 2))
        btnPositive.setOnClickListener(
            MultiActionClickListener(
                7,
                callback,
                dialog
            )
        )

        DialogHelper.applyButtonStyle(button = btnPositive, context = context)
        DialogHelper.applyButtonStyle(button = btnNegative, context = context)

        // A transparent window background lets the layout's own shape show in place of the default
        // dialog background.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Keeps only the view model and category needed to start the deletion once the user confirms.
     */
    private class DeletePlaylistCallback(
        private val viewModel: StreamCatViewModel,
        private val category: CategoryModel
    ) : OnDeleteConfirmListener {

        override fun onConfirm() {
            val categoryId = category.categoryId
            // The coroutine body comes from deleteCategoryBlock, given the view model and this
            // category's id. The loading flag is raised right after the launch call.
            viewModel.viewModelScope.launch(
                block = deleteCategoryBlock(viewModel, categoryId)
            )
            viewModel.loadingState.value = true
        }
    }
}
