package app.coroutines

import com.velbevel.devplayer.viewmodels.StreamCatViewModel

/**
 * Overwrites favouriteStreams with the recently watched "movie" streams from the repository (the
 * home screen's continue-watching row).
 */
suspend fun RecentMoviesLoader(viewModel: StreamCatViewModel) {
    // Recently watched movies go into favouriteStreams, replacing any favourites held there.
    viewModel.favouriteStreams.value =
        viewModel.repository.getRecentStreams("movie")
}
