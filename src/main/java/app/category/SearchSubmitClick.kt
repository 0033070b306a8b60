/*
 * Hides the keyboard and filters streams by the current search text.
 */
package app.category

import android.view.View
import app.databinding.StreamLayoutBinding
import app.ui.AppUtils

class SearchSubmitClick(

    private val fragment: StreamCategoryFragment

) : (View) -> Unit {

    override fun invoke(view: View) {
        AppUtils.hideKeyboard(fragment.requireContext(), view)

        // The cast throws if the fragment's binding is not a StreamLayoutBinding.
        val binding = fragment.binding as StreamLayoutBinding

        StreamCategoryFragment.filterStreams(fragment, binding.appbar.etSearchText.text.toString())

    }
}
