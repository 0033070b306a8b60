/*
 * Tells DiffUtil how two category lists differ. Rows are paired by categoryId and count as
 * unchanged only when name and type also match.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.velbevel.devplayer.models.CategoryModel

/**
 * The new list is taken before the old one, so callers must pass them in that order.
 */
class CategoryListDiffCallback(
    private val newList: ArrayList<CategoryModel>,
    private val oldList: ArrayList<CategoryModel>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Checks if the category ID is the same
        return oldList[oldItemPosition].categoryId == newList[newItemPosition].categoryId
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, so name and type decide
     * the result.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Checks if the category ID, category name and type are the same
        return oldList[oldItemPosition].categoryId == newList[newItemPosition].categoryId &&
               oldList[oldItemPosition].categoryName == newList[newItemPosition].categoryName &&
               oldList[oldItemPosition].categoryType == newList[newItemPosition].categoryType
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }
}
