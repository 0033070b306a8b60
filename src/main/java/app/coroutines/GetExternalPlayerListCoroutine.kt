package app.coroutines

import androidx.lifecycle.MutableLiveData
import com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel
import kotlinx.coroutines.withContext

/**
 * The list is fetched on the dispatcher, then posted so observers can be on any thread.
 */
suspend fun GetExternalPlayerListCoroutine(
    viewModel: ExternalPlayerViewModel,
    liveData: MutableLiveData<Any> = viewModel.liveData
) {
    viewModel.repository.apply {
        val response = withContext(dispatcher) {
            getExternalPlayerList()
        }
        // The response is posted as is, so observers of Any must cast it.
        liveData.postValue(response)
    }
}
