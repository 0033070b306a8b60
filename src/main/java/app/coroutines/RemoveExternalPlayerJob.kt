/*
 * Suspends while the repository removes the external player with this key.
 */
package app.coroutines

import com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel

suspend fun removeExternalPlayerJob(viewModel: ExternalPlayerViewModel, playerKey: String){
    viewModel.repository.removeExternalPlayer(playerKey)
}
