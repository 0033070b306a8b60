/*
 * Runs the stream filter when the keyboard's search action is pressed, hiding the keyboard first
 * and reading the query from the app bar's search field; other actions or a null view return false
 * so default handling continues.
 */
package app.category

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.StreamLayoutBinding
import app.ui.AppUtils

class EditorActionHandler(private val fragment: StreamCategoryFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (view != null) {
                AppUtils.hideKeyboard(fragment.context, view)
                StreamCategoryFragment.filterStreams(fragment, (fragment.binding as StreamLayoutBinding).appbar.etSearchText.text.toString())
                return true
            }
        }
        return false
    }
}
