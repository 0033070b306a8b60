package app.categories

import com.velbevel.devplayer.models.CategoryModel

object CategoryNameComparator4 : Function2<CategoryModel, CategoryModel, Int> {

    override fun invoke(
        left: CategoryModel,
        right: CategoryModel,
    ): Int = kd.l_2.d(right.categoryName.orEmpty(), left.categoryName.orEmpty())
}
