/*
 * Toggles the search bar in the stream category app bar. The fragment's isLoaded flag records
 * whether the bar is open, and each click flips it. Closing hides the container, clears the
 * filter, and sends focus back to the search icon with the search drawable. Opening clears old
 * text, focuses the text field, shows the cancel icon, and points down-navigation from the icon to
 * the field.
 */
package app.category

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.StreamLayoutBinding
import app.ui.AppUtils
import com.velbevel.hulkxtream.R

class SearchToggleClick(
    private val fragment: StreamCategoryFragment

) : (View) -> Unit {

    override fun invoke(view: View) {

        AppUtils.hideKeyboard(fragment.requireContext(), view)

        val binding = fragment.binding as StreamLayoutBinding

        // A true isLoaded here means the search bar is currently open.
        if (fragment.isLoaded) {
            fragment.isLoaded = !fragment.isLoaded

            binding.appbar.searchContainer.setVisibility(View.GONE)

            // The filter is reset on close, so the full list is shown again.
            StreamCategoryFragment.filterStreams(fragment, "")

            // Focus moves to the icon before the hidden field could keep it.
            binding.appbar.ivSearch.requestFocus()
            binding.appbar.ivSearch.requestFocusFromTouch()
            binding.appbar.ivSearch.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.appbar.ivSearch.context,
                    R.drawable.ic_search
                )
            )
        } else {
            fragment.isLoaded = !fragment.isLoaded

            // A reset is needed only if stale text is left. For example, "abc" from earlier is
            // filtered out with an empty query before the field is emptied.
            if (binding.appbar.etSearchText.text.toString().length > 0) {
                StreamCategoryFragment.filterStreams(fragment, "")
            }

            binding.appbar.etSearchText.setText("")

            binding.appbar.etSearchText.isFocusable = true

            binding.appbar.etSearchText.requestFocus()
            binding.appbar.etSearchText.requestFocusFromTouch()
            binding.appbar.ivSearch.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.appbar.ivSearch.context,
                    R.drawable.ic_cancel
                )
            )
            // Lets a D-pad press down move from the cancel icon into the text field.
            binding.appbar.ivSearch.nextFocusDownId = R.id.etSearchText

            binding.appbar.searchContainer.setVisibility(View.VISIBLE)
        }

    }
}
