/*
 * Loads the external player list on the repository's dispatcher and posts it to a LiveData, which
 * defaults to the view model's externalPlayers but can be swapped by callers.
 */
package app.coroutines

import androidx.lifecycle.MutableLiveData
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel
import kotlinx.coroutines.withContext

suspend fun GetExternalPlayerListCoroutine(
    viewModel: ExternalPlayerViewModel,
    liveData: MutableLiveData<ArrayList<ExternalPlayerModelClass>> = viewModel.externalPlayers
) {
    viewModel.repository.apply {
        val response = withContext(dispatcher) {
            getExternalPlayerList()
        }
        liveData.postValue(response)
    }
}
