/*
 * Switches live playback to a channel looked up by stream id. It fetches the stream and its
 * category lock state on the IO dispatcher, and stops with a toast when the stream is missing, has
 * no category or is locked. Otherwise it sets BasePlayerActivity's static current stream and
 * category before calling play.
 */
package app.coroutines

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.viewmodels.PlayerViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.withContext

suspend fun HandleZappingCoroutine(
    viewModel: PlayerViewModel,
    streamId: String?
) {
    viewModel.repository.apply {
        val streamDataModel: StreamDataModel? = withContext(dispatchers.io) {
            getStreamById(streamId)
        }

        if (streamDataModel == null) {
            viewModel.toast.postValue(R.string.no_channel_found)
            return
        }

        // Without a category id there is nothing for the lock check or for playback, so it counts as not
        // found.
        if (streamDataModel.categoryId.isNullOrEmpty()) {
            viewModel.toast.postValue(R.string.no_channel_found)
            return
        }

        val isChannelLocked = withContext(dispatchers.io) {
            isChannelLocked(streamDataModel.streamType, streamDataModel.categoryId)
        }

        if (isChannelLocked) {
            viewModel.toast.postValue(R.string.channel_locked)
            return
        } else {
            BasePlayerActivity.currentStream = streamDataModel
            // The category object carries only the id; every other CategoryModel field stays at
            // its default.
            BasePlayerActivity.currentCategory = CategoryModel().apply {
                categoryId = streamDataModel.categoryId
            }
            viewModel.play("live", streamDataModel.categoryId, "live")
        }
    }
}
