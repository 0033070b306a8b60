/*
 * Loads recent streams of type series into the view model's uncategorized stream list.
 */
package app.coroutines

import com.velbevel.devplayer.viewmodels.StreamCatViewModel

suspend fun RecentSeriesLoader(viewModel: StreamCatViewModel) {
    viewModel.unCategorizedStreams.value =
        viewModel.repository.getRecentStreams("series")
}
