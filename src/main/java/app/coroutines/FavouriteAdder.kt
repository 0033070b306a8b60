package app.coroutines

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.withContext

/**
 * Stores [stream] in the current user's favourites on the io dispatcher, then toasts whether it
 * was added. The home screen's heart calls it for a stream that is not a favourite yet.
 */
suspend fun FavouriteAdder(stream: StreamDataModel, viewModel: StreamCatViewModel) {
    val added = withContext(viewModel.repository.dispatchers.io) {
        // The stream is wrapped in a one-item list because the helper stores lists.
        viewModel.helper.streamDatabase.addAllStreamData("favourite", arrayListOf(stream), false)
    }
    // Runs after withContext returns, back on the caller's dispatcher rather than on io.
    viewModel.toastMaker.showResource(if (added) R.string.add_to_fav else R.string.error_add_to_fav)
}
