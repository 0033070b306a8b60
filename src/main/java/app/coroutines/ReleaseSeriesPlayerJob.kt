/*
 * On series player release, records episode progress and the parent series' recent-watch entry,
 * then posts the release status to observers. Series navigation, a position of 100 or less, or a
 * null episode skip every write. Episode progress is updated when the episode is already tracked,
 * or inserted with the position set. The series entry is likewise updated or saved.
 */
package app.coroutines

import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.PlayerViewModel
import app.ui.DashboardState
import app.cache.SeriesCategoryCacheHolder

suspend fun releaseSeriesPlayerJob(
    navigationSeries: Boolean,
    currentPosition: Long,
    episode: EpisodeSeasonModel?,
    viewModel: PlayerViewModel,
    isPlayEnd: Boolean,
    playerInfo: StreamDataModel?
) {
    if (!navigationSeries) {
        if (currentPosition > 100L) {
            DashboardState.markSeriesCategoriesForRefresh(refresh = true)
            SeriesCategoryCacheHolder.clearCache()
            if (episode != null) {
                if (viewModel.repository.isSeriesPlayerInWatching(episodeId = episode.getId())) {
                    viewModel.repository.updateWatchTime(
                        episodeId = episode.getId(),
                        watchTime = currentPosition
                    )
                } else {
                    episode.setWatchTime(currentPosition)
                    viewModel.repository.insertSeriesPlayer(episode)
                }
                // A null playerInfo skips the series history write, but the episode progress
                // written above is kept.
                playerInfo?.let {
                    // A null episode id or season number becomes 0 on the stream model before it
                    // is checked or saved; e.g. a null season number gives seasonNumber 0.
                    it.episodeId = episode.getId()?.toInt() ?: 0
                    it.seasonNumber = episode.getSeasonNumber()?.toInt() ?: 0
                    if (viewModel.repository.isWatching(
                            streamId = it.seriesId, streamType = "series"
                        )
                    ) {
                        viewModel.repository.updateSeriesWatchTime(
                            currentEpisodeId = episode.getId() ?: 0,
                            episodeNumber = episode.getSeasonNumber()?.toInt() ?: 0,
                            seriesId = it.seriesId
                        )
                    } else {
                        viewModel.repository.saveInRecentWatch(streamInfoModel = it)
                    }
                }
                viewModel.playerReleaseStatus.postValue(isPlayEnd)
            } else {
                viewModel.playerReleaseStatus.postValue(isPlayEnd)
            }
        } else {
            viewModel.playerReleaseStatus.postValue(isPlayEnd)
        }
    } else {
        viewModel.playerReleaseStatus.postValue(isPlayEnd)
    }
}
