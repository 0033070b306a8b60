package app.ui2

import app.category.CategoryFragment
import app.category.OnlyCategoryFragment
import app.category.StreamCategoryFragment
import app.ui.AppUtils
import com.velbevel.devplayer.activities.DashboardActivity
import listeners.OnRenameConfirmListener

class DashboardNavListener(
    val activity: DashboardActivity
) : OnRenameConfirmListener {

    /**
     * A category fragment redraws in place; an only-category fragment reloads its data.
     */
    override fun onRenameConfirmed() {
        val fragment = activity.currentFragment
        if (fragment != null) {
            if (fragment is CategoryFragment) {
                fragment.refreshView()
                fragment.adapter?.notifyDataSetChanged()
            } else if (fragment is OnlyCategoryFragment) {
                fragment.reloadCategories()
            } else if (fragment is StreamCategoryFragment) {
                // The default view sorts its categories as they load; the cached ones are dropped
                // so they load again in the new order (or, for the default order, as stored).
                AppUtils.clearCachedLists()
                fragment.loadInitialData()
            }
        }
    }
}
