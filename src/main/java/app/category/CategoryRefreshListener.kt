/*
 * Reacts to a confirmed rename in a CategoryFragment by refreshing that fragment's categories
 * according to the sort order saved for its content type. A sort key of "0" only clears the cached
 * list for the type; any other key pushes the host's current list back into its adapter and
 * redraws it.
 */
package app.category

import android.annotation.SuppressLint
import listeners.OnRenameConfirmListener
import app.query.QueryBuilder
import app.cache.LiveCategoryCacheHolder
import app.cache.MovieCategoryCacheHolder
import app.cache.SeriesCategoryCacheHolder
import app.ui.AppUtils

class CategoryRefreshListener(
    private val host: CategoryFragment
) : OnRenameConfirmListener {

    @SuppressLint("NotifyDataSetChanged")
    override fun onRenameConfirmed() {

        val sortKey = QueryBuilder.getSortOrder(
            AppUtils.categoryTypeFor(host.contentType)
        )

        // With key "0" nothing is redrawn here, and the cleared cache only matters on the next
        // load. Content types other than live and series clear the movie cache.
        if (sortKey == "0") {

            when (host.contentType) {
                "movie" -> MovieCategoryCacheHolder.cachedList = null
                "live" -> LiveCategoryCacheHolder.cachedList = null
                "series" -> SeriesCategoryCacheHolder.cachedList = null

                else -> MovieCategoryCacheHolder.cachedList = null
            }

        } else {
            host.adapter?.updateCategories(host.categories)
            host.adapter?.notifyDataSetChanged()
        }
    }
}
