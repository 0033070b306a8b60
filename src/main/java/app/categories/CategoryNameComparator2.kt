package app.categories

import com.velbevel.devplayer.models.CategoryModel
import kd.l_2

/**
 * Arguments are swapped before comparing, so this sorts names in the reverse order of l_2.d; a
 * null name counts as an empty string.
 */
val CategoryNameComparator2: Function2<CategoryModel, CategoryModel, Int> = { category1, category2 ->
    val name1 = category2.categoryName?: ""
    val name2 = category1.categoryName?: ""
    l_2.d(name1,name2)
}
