/*
 * Removes a stream of the given type from local storage on the IO dispatcher. It then shows a
 * toast resource chosen by the returned success flag and by whether the type is playlist.
 */
package app.coroutines

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.withContext

suspend fun RemoveFromStreamTask(
    stream: StreamDataModel?,
    movieViewModel: MovieSeriesViewModel,
    type: String
) {
    // A null stream returns at once, with no removal and no toast.
    if (stream == null) {
        return
    }

    withContext(movieViewModel.localRepository.dispatchers.io) {
        movieViewModel.localRepository.removeFromStream(
            stream,
            type
        )
    }.let { isDeleted ->
        if (isDeleted) {
            // Any type other than "playlist" gets the non-playlist message, both when the removal
            // succeeds and when it fails.
            if (type == "playlist") {
                movieViewModel.toast.showResource(R.string.remove_from_playlist)
            } else {
                movieViewModel.toast.showResource(R.string.remove_from_fav)
            }
        } else {
            if (type == "playlist") {
                movieViewModel.toast.showResource(R.string.error_add_playlist_data)
            } else {
                movieViewModel.toast.showResource(R.string.error_on_remove_tofav)
            }
        }
    }
}
