/*
 * Passes the tapped category to the stream fragment via setCategory, then rebuilds that fragment's
 * category recycler when the "isStreamSmallView" preference is true, which it is when the key is
 * missing or preferences are null.
 */
package app.category

import app.categories.CategoryListAdapter
import app.query.AppPrefs
import com.velbevel.devplayer.models.CategoryModel

class CategoryClickListener(
    private val host: StreamCategoryFragment
) : CategoryListAdapter.CategorySelectionListener {
    override fun onCategoryClick(categoryModel: CategoryModel) {
        host.setCategory(categoryModel)
        // small view mode
        val isStreamSmallView =
            AppPrefs.preferences?.getBoolean("isStreamSmallView", true)
                ?: true
        if (isStreamSmallView) {
            StreamCategoryFragment.setupCategoryRecycler(host)
        }
    }
}
