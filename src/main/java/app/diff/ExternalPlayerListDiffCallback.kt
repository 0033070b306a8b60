package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.velbevel.devplayer.models.ExternalPlayerModelClass

/**
 * The constructor takes the new list first and the old list second; swapping the arguments
 * reverses the computed updates.
 */
class ExternalPlayerListDiffCallback(
    private val newList: ArrayList<ExternalPlayerModelClass>,
    private val oldList: ArrayList<ExternalPlayerModelClass>
) : DiffUtil.Callback() {

    /**
     * packageName is the identity, so an app whose package name changes shows as a removal plus an
     * insert.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Checks if the package name is the same
        return oldList[oldItemPosition].packageName == newList[newItemPosition].packageName
    }

    /**
     * Only appName decides whether a matched row is redrawn.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Checks if the package name and app name are the same
        return oldList[oldItemPosition].packageName == newList[newItemPosition].packageName &&
               oldList[oldItemPosition].appName == newList[newItemPosition].appName
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }
}
