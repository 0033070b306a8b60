/*
 * Lets DiffUtil compare two stream lists using streamId alone. The new list comes first in the
 * constructor.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.velbevel.devplayer.models.StreamDataModel

class StreamListDiffCallback(
    private val newList: ArrayList<StreamDataModel>,
    private val oldList: ArrayList<StreamDataModel>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Checks if the stream ID is the same
        return oldList[oldItemPosition].streamId == newList[newItemPosition].streamId
    }

    /**
     * Because only ids are compared, a stream that keeps its id but changes other fields is never
     * reported as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Checks if the stream ID is the same
        return oldList[oldItemPosition].streamId == newList[newItemPosition].streamId
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }
}
