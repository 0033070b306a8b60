/*
 * Clears all repository data on the IO dispatcher and stores the result as the view model's state.
 */
package app.coroutines

import com.velbevel.devplayer.viewmodels.BackUpViewModel
import kotlinx.coroutines.withContext

suspend fun ClearAllDataLoader(viewModel: BackUpViewModel) {
    viewModel.state.value = withContext(viewModel.repository.dispatcherProvider.io) {
        viewModel.repository.clearAllData()
    }
}
