/*
 * Orders categories by name in descending, case-insensitive order, treating a null name as empty.
 */
package app.categories

import com.velbevel.devplayer.models.CategoryModel

object CategoryNameComparator4 : Function2<CategoryModel, CategoryModel, Int> {

    override fun invoke(
        left: CategoryModel,
        right: CategoryModel,
    ): Int = right.categoryName.orEmpty().compareTo(left.categoryName.orEmpty(), ignoreCase = true)
}
