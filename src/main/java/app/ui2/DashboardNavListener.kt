package app.ui2

import app.category.CategoryFragment
import app.category.OnlyCategoryFragment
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
            }
        }
    }
}
