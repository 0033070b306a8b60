package app.coroutines

import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Deletes the user with [userId] together with that user's data.
 */
private fun deleteUserAndUserData(model: MultiUserViewModel, userId: String): suspend CoroutineScope.() -> Unit = {
    model.userDao.deleteUserData(userId)
}

/** Deletes the saved profile [userId] and the data kept under it. */
class DeleteUserDataJob(private val model: MultiUserViewModel, private val userId: String) {

    suspend fun delete() = coroutineScope(deleteUserAndUserData(model, userId))
}
