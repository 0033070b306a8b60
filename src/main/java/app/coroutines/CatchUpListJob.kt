/*
 * Loads the catch-up listing for one category through the view model's repository and publishes it
 * as epgListings, raising isLoading before the request and lowering it on success or failure.
 */
package app.coroutines

import repositories.ResultState
import com.velbevel.devplayer.viewmodels.CatchUpViewModel
import com.velbevel.hulkxtream.R
import app.query.LoginPrefs

class CatchUpListJob(
    private val viewModel: CatchUpViewModel,
    private val categoryId: String,
) {

    suspend fun load() {
        viewModel.isLoading.value = true
        // A missing preferences object or url key passes an empty string to the repository.
        val url = LoginPrefs.prefs?.getString("url", "") ?: ""
        when (val result = viewModel.repository.getCatchUpList(categoryId, url)) {
            is ResultState.Success -> {
                viewModel.isLoading.value = false
                viewModel.epgListings.value = result.data
            }

            is ResultState.Failure -> {
                viewModel.toast.showResource(R.string.error_server_internal)
                viewModel.epgListings.value = null
                viewModel.isLoading.value = false
            }

            else -> {}
        }
    }
}
