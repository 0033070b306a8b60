/*
 * Compares two categories by name ignoring case, treating a null name as empty, so unnamed ones
 * sort first.
 */
package app.categories

import com.velbevel.devplayer.models.CategoryModel

object CategoryNameComparator : Function2<CategoryModel, CategoryModel, Int> {
    override operator fun invoke(category1: CategoryModel, category2: CategoryModel): Int {
        return (category1.categoryName ?: "").compareTo(
            category2.categoryName ?: "", true
        )
    }
}
