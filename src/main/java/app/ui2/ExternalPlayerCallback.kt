package app.ui2

import app.callbacks.ActionCallback
import app.coroutines.AddExternalPlayerCoroutine
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity
import com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Adds the chosen app (package name, then label) as an external player when the action callback
 * fires.
 */
class ExternalPlayerCallback(
    val activity: ShowExternalPlayerListActivity,
    val playlistId: String,
    val userId: String
) : ActionCallback {

    override fun onSuccess() {
        val viewModel: ExternalPlayerViewModel = activity.viewModel.value

        // Running in viewModelScope ties the add to the view model, so it is cancelled when the
        // view model is cleared.
        viewModel.viewModelScope.launch {
            AddExternalPlayerCoroutine(viewModel, userId, playlistId)
        }
    }

    /**
     * Cancelling needs no cleanup because nothing has been started yet.
     */
    override fun onFailure() = Unit
}
