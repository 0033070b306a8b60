/*
 * Resolves a URL through the remote repository on the IO dispatcher; the result comes back through
 * a listener rather than a return value, and each string the listener receives is posted to
 * streamUrl.
 */
package app.coroutines

import profile.ProfileItemListener
import com.velbevel.devplayer.viewmodels.PlayerViewModel
import kotlinx.coroutines.withContext

suspend fun GetRedirectedUrlCoroutine(
    viewModel: PlayerViewModel,
    urlString: String
) {
    val listener = object : ProfileItemListener {
        override fun onItemSelected(type: String) {
            viewModel.streamUrl.postValue(type)
        }
    }
    viewModel.remoteRepository.apply {
        withContext(dispatchers.io) {
            getRedirectedUrl(
                urlString,
                listener
            )
        }
    }
}
