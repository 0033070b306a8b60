package app.coroutines

import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads all users and posts them to users.
 */
private fun getAllUserList(model: MultiUserViewModel): suspend CoroutineScope.() -> Unit = {
    model.users.postValue(model.userDao.getAllUsers())
}
