package app.coroutines

import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

/**
 * Writes the new parental password on the repository dispatcher and waits for it.
 */
suspend fun UpdateParentalPasswordCoroutine(
    viewModel: StreamCatViewModel,
    newPassword: String
) {
    viewModel.repository.apply {
        withContext(dispatcher) {
            updateParentalPassword(newPassword)
        }
    }
}
