package app.coroutines

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.withContext

/**
 * A null stream makes the whole call a no-op, with no removal and no toast.
 */
suspend fun RemoveFromStreamCoroutine(
    stream: StreamDataModel?,
    viewModel: StreamCatViewModel,
    streamType: String
) {
    stream?.apply {
        withContext(viewModel.repository.dispatcher) {
            viewModel.repository.removeFromStream(stream, streamType)
        }
        // The toast runs after the removal finishes, and any type other than "playlist" shows the
        // favourites message.
        viewModel.toastMaker.show(
            if (streamType == "playlist") R.string.remove_from_playlist
            else R.string.remove_from_fav
        )
    }
}
