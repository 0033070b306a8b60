package app.category

import androidx.core.widget.NestedScrollView

/**
 * Scroll listener of the home screen's outer scroll view, made with the fragment's index
 * ([HomeFragment.INITIAL_INDEX]) and the fragment. The home rows load when the screen is set up,
 * not on scrolling, so a scroll changes nothing here.
 */
class ScrollChangeListener(
    private val index: Int,
    private val fragment: HomeFragment
) : NestedScrollView.OnScrollChangeListener {

    /**
     * Empty body: scrolling triggers no loading, and index and fragment are only held.
     */
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
    }
}
