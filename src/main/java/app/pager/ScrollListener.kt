package app.pager

import androidx.viewpager.widget.ViewPager

/**
 * Page-change listener the home screen adds to its backdrop pager; the dot indicator follows the
 * pages through its own attacher, so nothing more is done here on a page change.
 */
class ScrollListener : ViewPager.OnPageChangeListener {
    /**
     * All three callbacks stay empty. The indicator's attacher tracks scrolling and selection.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
