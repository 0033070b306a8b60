/*
 * Orders categories by name from A to Z ignoring case; a null name counts as empty and sorts
 * first.
 */
package app.categories

import com.velbevel.devplayer.models.CategoryModel

object CategoryNameAscComparator : Function2<CategoryModel, CategoryModel, Int> {
    override operator fun invoke(category1: CategoryModel, category2: CategoryModel): Int {
        return (category1.categoryName ?: "").compareTo(
            category2.categoryName ?: "",
            true
        )
    }
}
