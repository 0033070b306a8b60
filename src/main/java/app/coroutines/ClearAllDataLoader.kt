package app.coroutines

import com.velbevel.devplayer.viewmodels.BackUpViewModel
import kotlinx.coroutines.withContext

/**
 * Runs clearAllData on the IO dispatcher, then publishes its result to state.
 */
suspend fun ClearAllDataLoader(repo: BackUpViewModel) {
    repo.state.value = withContext(repo.repository.dispatcherProvider.io) {
        repo.repository.clearAllData()
    }
}
