package app.ui2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.category.CategoryFragment
import app.category.OnlyCategoryFragment
import app.category.StreamFragment
import app.databinding.CategoryFragmentBinding
import com.velbevel.devplayer.activities.DashboardActivity

/**
 * Callback shared by several call sites. [kind] selects which of them this
 * instance serves and [owner] holds the object the callback works on.
 */
class DispatchCallback(val kind: Int, val owner: Any?) : ActivityResultCallback<ActivityResult>,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stops the spinner at once and reloads; nothing happens once the fragment is detached and has
     * no context.
     */
    override fun onRefresh() {
        val fragment = owner as CategoryFragment
        val context = fragment.context
        if (context != null) {
            if ((fragment.binding!! as CategoryFragmentBinding).swipeRefreshLayout.isRefreshing) {
                (fragment.binding!! as CategoryFragmentBinding).swipeRefreshLayout.isRefreshing = false
            }
            fragment.loadCategories()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as DashboardActivity
        // -1 is Activity.RESULT_OK; only a successful result reloads the visible fragment.
        if (result.resultCode == -1) {
            val fragment = activity.currentFragment
            if (fragment is StreamFragment) {
                // The flag is set before reloading so the reload can see it.
                fragment.refreshPending = true
                fragment.reloadStreams()
            } else if (fragment is CategoryFragment) {
                fragment.loadCategories()
            } else if (fragment is OnlyCategoryFragment) {
                fragment.reloadCategories()
            }
        }
    }
}
