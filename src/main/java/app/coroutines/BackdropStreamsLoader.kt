package app.coroutines

import com.velbevel.devplayer.viewmodels.StreamCatViewModel

/**
 * Overwrites searchStreams with the stored backdrop streams, which the home screen shows in its
 * backdrop slider.
 */
suspend fun BackdropStreamsLoader(viewModel: StreamCatViewModel) {
    // Replaces the whole list, so any search results held in searchStreams are lost.
    viewModel.searchStreams.value =
        viewModel.repository.getStreams("-1", "backdrop", "backdrop")
}
