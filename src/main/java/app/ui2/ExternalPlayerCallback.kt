package app.ui2

import app.callbacks.ActionCallback
import app.coroutines.AddExternalPlayerCoroutine
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity
import com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Reloads the external player list for one user and playlist when the action callback fires.
 */
class ExternalPlayerCallback(
    val activity: ShowExternalPlayerListActivity,
    val playlistId: String,
    val userId: String
) : ActionCallback {

    override fun onSuccess() {
        val viewModel: ExternalPlayerViewModel = activity.viewModel.value

        // Running in viewModelScope ties the load to the view model, so it is cancelled when the
        // view model is cleared.
        viewModel.viewModelScope.launch(
            block = AddExternalPlayerCoroutine(viewModel, userId, playlistId, null)
        )
    }

    /**
     * Cancelling needs no cleanup because nothing has been started yet.
     */
    override fun onFailure() = Unit
}
