/*
 * Deletes a stream from the user's list of the given streamType in the stream database on the IO
 * dispatcher, then shows a playlist or favourites toast; a null stream does nothing.
 */
package app.coroutines

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.withContext

suspend fun RemoveFromStreamCoroutine(
    stream: StreamDataModel?,
    viewModel: StreamCatViewModel,
    streamType: String
) {
    stream?.apply {
        withContext(viewModel.repository.dispatchers.io) {
            // Series rows are matched by seriesId, all other types by streamId.
            viewModel.helper.streamDatabase.deleteStreamForUser(
                if (stream.streamType == "series") stream.seriesId else stream.streamId,
                stream.streamType, streamType
            )
        }
        viewModel.toastMaker.showResource(
            if (streamType == "playlist") R.string.remove_from_playlist
            else R.string.remove_from_fav
        )
    }
}
