package app.coroutines

import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Loads all users and posts them to users.
 */
private fun getAllUserList(model: MultiUserViewModel): suspend CoroutineScope.() -> Unit = {
    model.users.postValue(model.userDao.getAllUsers())
}

/** Loads the saved profiles into the view model's users. */
class GetAllUsersJob(private val model: MultiUserViewModel) {

    suspend fun load() = coroutineScope(getAllUserList(model))
}
