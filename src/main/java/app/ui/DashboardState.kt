package app.ui

import android.animation.ObjectAnimator
import android.view.View

/**
 * Shared mutable flags at the top level of the package, visible to every caller of these
 * utilities.
 */
var recentSeriesChanged: Boolean = false
var recentMoviesChanged: Boolean = false
var clickEnabled: Boolean = false
var sortEnabled: Boolean = false
var loginEnabled: Boolean = false

/**
 * Animates only scaleX, over 150 ms. A null view does nothing.
 */
fun animateScale(view: View?, scale: Float) {
    view?.apply {
        ObjectAnimator.ofFloat(this, "scaleX", scale).apply {
            duration = 150
            start()
        }
    }
}

/**
 * Flags shared by the dashboard and the category lists: the selected dashboard tab
 * (selectedTab) and, per content type, whether its categories must be reloaded because its
 * recent-watch rows changed (set when a player saves a position, read on the list's resume).
 */
object DashboardState {
    /**
     * Tab 5 stays selected until the dashboard sets another.
     */
    @JvmField
    var selectedTab: Int = 5

    @JvmField
    var refreshMovieCategories: Boolean = false

    @JvmField
    var refreshSeriesCategories: Boolean = false

    @JvmField
    var refreshLiveCategories: Boolean = false

    /**
     * The setters store the given value, so a caller clears a flag by passing false once the list
     * has reloaded.
     */
    @JvmStatic
    fun markMovieCategoriesForRefresh(refresh: Boolean) {
        refreshMovieCategories = refresh
    }

    @JvmStatic
    fun markSeriesCategoriesForRefresh(refresh: Boolean) {
        refreshSeriesCategories = refresh
    }

    @JvmStatic
    fun markLiveCategoriesForRefresh(refresh: Boolean) {
        refreshLiveCategories = refresh
    }
}
