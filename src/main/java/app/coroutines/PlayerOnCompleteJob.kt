package app.coroutines

import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.PlayerViewModel
import app.ui.AppUtils

suspend fun playerOnCompleteJob(
    type: String,
    episode: EpisodeSeasonModel?,
    streamInfoModel: StreamDataModel?,
    viewModel: PlayerViewModel
) {
    // Series playback clears progress when it completes, so a finished title does not resume near
    // its end.
    if (type == "recent_watch_series" || type == "series") {
        // M3U logins track progress per stream; other logins track it per episode, where
        // resetting watch time to zero replaces deletion.
        if (AppUtils.isM3uLogin()) {
            streamInfoModel?.let {
                viewModel.deleteMovieWatchTime(it.streamId, type)
            }
        } else {
            episode?.let { episodeSeasonModel ->
                viewModel.saveSeriesWatchTime(episodeSeasonModel.getId(), 0L)
            }
        }
    } else {
        streamInfoModel?.let {
            viewModel.deleteMovieWatchTime(it.streamId, type)
        }
    }
}
