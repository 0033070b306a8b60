package app.category

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.ChannelListBinding
import app.ui.AppUtils
import com.velbevel.hulkxtream.R

/**
 * Toggles the search bar open or closed, with fragment.isLoaded tracking whether it is currently
 * open.
 */
class SearchToggleClick(
    private val fragment: StreamCategoryFragment2

) : (View) -> Unit {

    override fun invoke(view: View) {

        AppUtils.hideKeyboard(fragment.requireContext(), view)

        val binding = fragment.binding as ChannelListBinding

        // Closing: hide the bar, clear the filter and return focus to the search icon so keyboard
        // or remote navigation has a target.
        if (fragment.isLoaded) {
            fragment.isLoaded = !fragment.isLoaded

            binding.toolbar.searchContainer.setVisibility(View.GONE)

            // Passing an empty query restores the full, unfiltered list.
            filterStreams(fragment, "")

            binding.toolbar.ivSearch.requestFocus()
            binding.toolbar.ivSearch.requestFocusFromTouch()
            binding.toolbar.ivSearch.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.toolbar.ivSearch.context,
                    R.drawable.ic_search
                )
            )
        } else {
            // Opening: any leftover text is cleared, and the list is refiltered only if that text
            // had been applied.
            fragment.isLoaded = !fragment.isLoaded

            if (binding.toolbar.etSearchText.text.toString().length > 0) {
                filterStreams(fragment, "")
            }

            binding.toolbar.etSearchText.setText("")

            binding.toolbar.etSearchText.isFocusable = true

            binding.toolbar.etSearchText.requestFocus()
            binding.toolbar.etSearchText.requestFocusFromTouch()
            binding.toolbar.ivSearch.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.toolbar.ivSearch.context,
                    R.drawable.ic_cancel
                )
            )
            // Pressing down from the icon moves focus into the search field.
            binding.toolbar.ivSearch.nextFocusDownId = R.id.etSearchText

            binding.toolbar.searchContainer.setVisibility(View.VISIBLE)
        }

    }
}
