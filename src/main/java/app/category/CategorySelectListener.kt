/*
 * Forwards a category tapped in the filterable category list to the stream category fragment,
 * which applies it.
 */
package app.category

import app.categories.FilterableCategoryAdapter
import com.velbevel.devplayer.models.CategoryModel

class CategorySelectListener(

    private val fragment: StreamCategoryFragment

) : FilterableCategoryAdapter.FilterCategoryListener {

    override fun onCategoryClick(categoryModel: CategoryModel) {
        fragment.setCategory(categoryModel)
    }
}
