/*
 * Saves a new parental password on the IO dispatcher as a CategoryModel holding only that
 * password; the repository must be a LocalRepository or the cast throws.
 */
package app.coroutines

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext
import repositories.LocalRepository

suspend fun UpdateParentalPasswordCoroutine(
    viewModel: StreamCatViewModel,
    newPassword: String
) {
    (viewModel.repository as LocalRepository).apply {
        withContext(dispatchers.io) {
            parentalControlDatabase.save(CategoryModel().apply { password = newPassword }, true)
        }
    }
}
