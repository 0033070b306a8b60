package app.categories

import com.velbevel.devplayer.models.CategoryModel

/**
 * Orders categories by name from Z to A (sort order "3"), ignoring case like
 * [CategoryNameAtoZComparator], which gives the A to Z order.
 */
val CategoryNameZtoAComparator = Comparator<CategoryModel> { category1, category2 ->
    val category1Name = category1.categoryName ?: ""
    val category2Name = category2.categoryName ?: ""
    // Swapping the operands reverses the order, so null names, compared as empty strings, sort
    // last.
    category2Name.compareTo(category1Name, ignoreCase = true)
}
