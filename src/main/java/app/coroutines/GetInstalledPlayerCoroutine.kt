package app.coroutines

import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel
import kotlinx.coroutines.withContext

suspend fun GetInstalledPlayerCoroutine(
    viewModel: ExternalPlayerViewModel,
    packageManager: PackageManager,
    liveData: MutableLiveData<Any> = viewModel.installedPlayerLiveData
) {
    viewModel.repository.apply {
        val response = withContext(dispatcher) {
            // Package manager queries can be slow, so they run on the dispatcher.
            getInstalledPlayer(packageManager)
        }
        liveData.postValue(response)
    }
}
