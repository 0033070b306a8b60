/*
 * On live player release, adds the stream to recent watch history once playback passed a
 * threshold, and posts the release status in every case.
 */
package app.coroutines

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.PlayerViewModel
import app.ui.DashboardState

suspend fun releaseLivePlayerJob(
    currentPosition: Long,
    playerInfo: StreamDataModel?,
    viewModel: PlayerViewModel,
    isPlayEnd: Boolean
) {
    // Position 100 or a null stream skips all history writes; 101 with a stream records it.
    if (currentPosition > 100 && playerInfo != null) {
        DashboardState.markLiveCategoriesForRefresh(refresh = true)
        // A stream already being watched has its record removed and is then saved again; otherwise
        // it is only saved.
        if (viewModel.repository.isWatching(playerInfo.streamId, playerInfo.streamType)) {
            viewModel.repository.removeLiveWatchRecord(playerInfo.streamId, "live")
            viewModel.repository.saveInRecentWatch(playerInfo)
        } else {
            viewModel.repository.saveInRecentWatch(playerInfo)
        }
        viewModel.playerReleaseStatus.postValue(isPlayEnd)
    } else {
        viewModel.playerReleaseStatus.postValue(isPlayEnd)
    }
}
