package repositories

import android.content.ContentValues
import com.velbevel.devplayer.models.MultiUserDBModel
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the edited profile [user] (name, username, password, url and type) over its saved row in
 * multi_users, found by its userid.
 */
class UpdateUserProfileUseCase(
    private val repository: UserRepositoryImpl,
    private val user: MultiUserDBModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val values = ContentValues()
        // The columns p1, p2 and p3 hold the username, password and server url used by loginUser.
        values.put("name", user.name)
        values.put("p1", user.p1)
        values.put("p2", user.p2)
        values.put("p3", user.p3)
        values.put("type", user.type)
        // The count of updated rows is ignored: an unknown userid changes nothing and reports
        // nothing.
        repository.multiUserDatabase.writableDatabase.update(
            "multi_users", values, "userid=?", arrayOf(user.userid.toString())
        )
    }
}
