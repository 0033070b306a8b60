/*
 * On movie player release, saves the playback position to watch history unless the player came
 * from series navigation, then posts the release status on every path. Past the 100 threshold it
 * flags movie categories for refresh and clears their cache before writing. An existing record
 * gets its watch time updated; otherwise a new entry is saved with the position.
 */
package app.coroutines

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.PlayerViewModel
import app.ui.DashboardState
import app.cache.MovieCategoryCacheHolder

suspend fun releaseMoviePlayerJob(
    navigationSeries: Boolean,
    currentPosition: Long,
    streamInfoModel: StreamDataModel?,
    viewModel: PlayerViewModel,
    isPlayEnd: Boolean
) {
    if (!navigationSeries) {
        if (currentPosition > 100L && streamInfoModel != null) {
            DashboardState.markMovieCategoriesForRefresh(refresh = true)
            MovieCategoryCacheHolder.clearCache()
            if (viewModel.repository.isWatching(streamId = streamInfoModel.streamId, streamType = streamInfoModel.streamType)) {
                viewModel.repository.updateMovieWatchTime(
                    streamId = streamInfoModel.streamId, watchTime = currentPosition
                )
            } else {
                // The position is stored on the model as a string, e.g. 5000 becomes "5000",
                // before the model is saved.
                streamInfoModel.watchTime = "$currentPosition"
                viewModel.repository.saveInRecentWatch(streamInfoModel = streamInfoModel)
            }
            viewModel.playerReleaseStatus.postValue(isPlayEnd)
        } else {
            viewModel.playerReleaseStatus.postValue(isPlayEnd)
        }
    } else {
        viewModel.playerReleaseStatus.postValue(isPlayEnd)
    }
}
