package app.ui2

import app.databinding.FolderAppBarBinding
import android.view.View
import app.category.RetryListener
import app.category.StreamCategoryFragment
import app.ui.DialogUtils

/**
 * Click on an app-bar action; the kind tells which. Kind 9 is the options button of the stream
 * list: it opens the sort dialog for that stream type, and a confirmed sort reloads the streams.
 */
class ActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kinds other than 9 and 19 do nothing. The target must be the type its kind casts to, or
        // a ClassCastException is thrown.
        when (kind) {
            9 -> {
                val fragment = target as StreamCategoryFragment
                // A fragment that is no longer attached has no context, and the click is ignored.
                val context = fragment.context ?: return
                DialogUtils.showSortingDialog(context, fragment.streamType, RetryListener(fragment))
            }
            // The folders screen's clear button empties its search field, which lists every folder again.
            19 -> (target as FolderAppBarBinding).searchInput?.setText("")
        }
    }
}
