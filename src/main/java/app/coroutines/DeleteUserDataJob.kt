package app.coroutines

import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the user with [userId] together with that user's data.
 */
private fun deleteUserAndUserData(model: MultiUserViewModel, userId: String): suspend CoroutineScope.() -> Unit = {
    model.userDao.deleteUserData(userId)
}
