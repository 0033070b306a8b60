package app.ui

import android.app.Dialog
import app.categories.CategoryListAdapter
import com.velbevel.devplayer.models.CategoryModel

// Forwards the category click to the wrapped listener, then dismisses the dialog.
class DismissingCategoryCallback(
    val inner: CategoryListAdapter.CategorySelectionListener,
    val dialog: Dialog
) : CategoryListAdapter.CategorySelectionListener {

    /**
     * The listener gets the click first and the dialog closes afterwards. Reversing this order
     * would let the listener run against a dialog that is already dismissed.
     */
    override fun onCategoryClick(category: CategoryModel) {
        inner.onCategoryClick(category)
        dialog.dismiss()
    }

    // The adapter reports a pick here and, for rows that close the list, calls onDismiss after it.
    fun onCategorySelected(category: CategoryModel) {
        inner.onCategoryClick(category)
    }

    fun onDismiss(categoryType: String) {
        dialog.dismiss()
    }
}
