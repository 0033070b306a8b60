package app.categories

import com.velbevel.devplayer.models.CategoryModel

/**
 * Arguments are swapped before comparing, so this sorts names in the reverse order of compareTo(ignoreCase); a
 * null name counts as an empty string.
 */
val CategoryNameReversedComparator: Function2<CategoryModel, CategoryModel, Int> = { category1, category2 ->
    val name1 = category2.categoryName?: ""
    val name2 = category1.categoryName?: ""
    name1.compareTo(name2, ignoreCase = true)
}
