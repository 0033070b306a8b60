/*
 * Adds an external player unless the repository already reports the package, running both
 * repository calls on the repository's dispatcher and reporting the outcome by toast.
 */
package app.coroutines

import app.ui.AppToast
import com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.withContext

suspend fun AddExternalPlayerCoroutine(
    viewModel: ExternalPlayerViewModel,
    packageName: String,
    appName: String?
) {
    viewModel.repository.apply {
        val isAlreadyAdded = withContext(dispatcher) {
            isExternalPlayerExists(packageName)
        }
        if (isAlreadyAdded) {
            viewModel.toastMaker.showResource(R.string.already_added)
        } else {
            withContext(dispatcher) {
                addExternalPlayer(appName, packageName)
            }

            viewModel.toastMaker.apply {
                AppToast.makeToast(
                    2000,
                    1,
                    context,
                    (appName ?: "") + " " + context.getString(R.string.added_external_player)
                ).show()
            }

            // Only the added branch posts true, so an already-present package leaves isSaved
            // unchanged; postValue lets this run from any thread.
            viewModel.isSaved.postValue(true)
        }
    }
}
