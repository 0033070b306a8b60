package app.coroutines

import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.CoroutineScope
import m4.MultiUserRepositoryImpl

/**
 * Loads all users and posts them to users.
 */
private fun getAllUserList(model: MultiUserViewModel): suspend CoroutineScope.() -> Unit = {
    model.users.j((model.userDao as MultiUserRepositoryImpl).getAllUsers())
}
