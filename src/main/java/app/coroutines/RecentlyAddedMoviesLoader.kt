/*
 * Loads recently added streams of type movie into the view model's live stream list.
 */
package app.coroutines

import com.velbevel.devplayer.viewmodels.StreamCatViewModel

suspend fun RecentlyAddedMoviesLoader(viewModel: StreamCatViewModel) {
    viewModel.liveStreams.value =
        viewModel.repository.getRecentlyAddedStreams("movie")
}
