/*
 * Deletes the watch time for one stream id and type on the IO dispatcher, suspending until done.
 */
package app.coroutines

import com.velbevel.devplayer.viewmodels.PlayerViewModel
import kotlinx.coroutines.withContext

suspend fun DeleteMovieWatchTimeCoroutine(
    viewModel: PlayerViewModel,
    streamId: String,
    type: String
) {
    viewModel.repository.apply {
        withContext(dispatchers.io) {
            deleteMovieWatchTime(streamId, type)
        }
    }
}
