package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.velbevel.devplayer.models.CategoryModel

/**
 * Items match by categoryId; name and type changes mark a row as changed rather than new.
 */
class CategoryItemDiffCallback : DiffUtil.ItemCallback<CategoryModel>() {

    override fun areItemsTheSame(oldItem: CategoryModel, newItem: CategoryModel): Boolean {
        // Checks if the category ID matches
        return oldItem.categoryId == newItem.categoryId
    }

    /**
     * The id check repeats areItemsTheSame, which DiffUtil already guarantees before calling this.
     */
    override fun areContentsTheSame(oldItem: CategoryModel, newItem: CategoryModel): Boolean {
        // Checks if the category ID, category name and type match
        return oldItem.categoryId == newItem.categoryId && oldItem.categoryName == newItem.categoryName && oldItem.categoryType == newItem.categoryType
    }
}
