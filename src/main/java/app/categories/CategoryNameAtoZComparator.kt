/*
 * Sorts categories by name, ignoring case. A null name counts as empty, so it sorts first.
 */
package app.categories

import com.velbevel.devplayer.models.CategoryModel

val CategoryNameAtoZComparator = Comparator<CategoryModel> { category1, category2 ->
    val category1Name = category1.categoryName ?: ""
    val category2Name = category2.categoryName ?: ""
    category1Name.compareTo(category2Name, ignoreCase = true)
}
