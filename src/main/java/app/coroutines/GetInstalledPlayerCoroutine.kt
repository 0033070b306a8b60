/*
 * Asks the repository, on its dispatcher, for installed players using the given PackageManager,
 * and posts the resulting ApplicationInfo list to installedApps by default or to any LiveData the
 * caller supplies.
 */
package app.coroutines

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel
import kotlinx.coroutines.withContext

suspend fun GetInstalledPlayerCoroutine(
    viewModel: ExternalPlayerViewModel,
    packageManager: PackageManager,
    liveData: MutableLiveData<ArrayList<ApplicationInfo>> = viewModel.installedApps
) {
    viewModel.repository.apply {
        val response = withContext(dispatcher) {
            getInstalledPlayer(packageManager)
        }
        liveData.postValue(response)
    }
}
