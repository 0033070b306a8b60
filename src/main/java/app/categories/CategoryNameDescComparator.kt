/*
 * Orders categories by name Z to A ignoring case by swapping operands; null names count as empty
 * and sort last.
 */
package app.categories

import com.velbevel.devplayer.models.CategoryModel

object CategoryNameDescComparator : Function2<CategoryModel, CategoryModel, Int> {
    override operator fun invoke(category1: CategoryModel, category2: CategoryModel): Int {
        return (category2.categoryName ?: "").compareTo(
            category1.categoryName ?: "", true
        )
    }
}
