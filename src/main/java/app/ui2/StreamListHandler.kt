package app.ui2

import androidx.recyclerview.widget.LinearLayoutManager
import app.categories.StreamAdapter
import app.views.ViewUtils
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.models.StreamDataModel

/**
 * Removes the current stream from the related list, then shows the list,
 * or the empty view when nothing is left.
 */
class StreamListHandler(val activity: MovieDetailActivity) : (ArrayList<StreamDataModel>?) -> Unit {

    override fun invoke(streams: ArrayList<StreamDataModel>?) {
        // Drop the stream that is currently shown from the list.
        if (streams != null && streams.isNotEmpty()) {
            // An iterator is used so the removal inside the loop does not break the iteration.
            val iterator = streams.iterator()
            while (iterator.hasNext()) {
                val dataModel = iterator.next()
                // Only the first entry with the same stream id is dropped. The !! throws if the activity
                // has no streamModel while the list is non-empty.
                if (dataModel.streamId == activity.streamModel!!.streamId) {
                    iterator.remove()
                    break
                }
            }
        }

        val libraryBinding = activity.binding
        // This is checked again because removing the only entry leaves the list empty, which sends
        // it to the empty view.
        if (streams != null && streams.isNotEmpty()) {
            libraryBinding.progressBar?.let { ViewUtils.hide(it, true) }
            libraryBinding.recyclerView?.let { ViewUtils.show(it, true) }
            libraryBinding.emptyText?.let { ViewUtils.hide(it, true) }

            libraryBinding.recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

            libraryBinding.noDataText?.let { ViewUtils.show(it, true) }
            libraryBinding.recyclerView?.let { ViewUtils.show(it, true) }

            // The adapter gets the list with the current stream already removed.
            val adapter = StreamAdapter(
                streams,
                activity,
                activity.type,
                activity.categoryId,
                false,
                activity.mediaHelper
            )
            libraryBinding.recyclerView?.adapter = adapter
        } else {
            // No streams: show the empty view.
            libraryBinding.relativeLayout?.let { ViewUtils.hide(it, true) }
            libraryBinding.noDataText?.let { ViewUtils.hide(it, true) }
            libraryBinding.recyclerView?.let { ViewUtils.hide(it, true) }
            libraryBinding.emptyText?.let { ViewUtils.show(it, true) }
            libraryBinding.progressBar?.let { ViewUtils.hide(it, true) }
        }
    }
}
