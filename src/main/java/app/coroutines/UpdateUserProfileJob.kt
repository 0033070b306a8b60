/*
 * Runs the profile-update use case for one user model on the repository's IO dispatcher and
 * suspends the caller until it finishes.
 */
package app.coroutines

import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.EditProfileViewModel
import kotlinx.coroutines.withContext
import repositories.UpdateUserProfileUseCase
import repositories.UserRepositoryImpl

class UpdateUserProfileJob(
    private val viewModel: EditProfileViewModel,
    private val userModel: MultiUserDBModel
) {

    suspend fun updateProfile() {
        // The repository is cast to UserRepositoryImpl to reach its dispatchers, and any other
        // implementation throws ClassCastException.
        withContext(
            context = (viewModel.repository as UserRepositoryImpl).dispatchers.io,
            block = UpdateUserProfileUseCase(
                viewModel.repository as UserRepositoryImpl, userModel
            )
        )
    }
}
