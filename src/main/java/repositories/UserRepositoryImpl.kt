package repositories

import app.common.DispatcherProvider
import app.helper.ProfileHelper
import app.mapper.ResponseMapper
import app.network.BasicHTTPDataSourceImpl
import app.query.AppPrefs
import app.query.CategoryDatabase
import app.query.MultiUserDatabase
import app.query.RecentWatchDatabase
import app.query.StreamDatabase
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.UserAuthModelClass
import com.velbevel.hulkxtream.R
import contracts.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** Logs in to the account's server and keeps the saved login profiles. */
class UserRepositoryImpl(
    val dataSource: BasicHTTPDataSourceImpl,
    val multiUserDatabase: MultiUserDatabase,
    val streamDatabase: StreamDatabase,
    val categoryDatabase: CategoryDatabase,
    val profileHelper: ProfileHelper,
    val mapper: ResponseMapper,
    val dispatchers: DispatcherProvider
) : UserRepository {

    /**
     * Asks the server at userModel.p3 for the account of userModel.p1/p2. A good answer for an
     * active account (auth 1, status "Active") becomes the signed-in account's preferences; any
     * other answer stores nothing. isClick says whether the caller will save the profile too
     * (loginUserUseCase); the call itself is the same.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun loginUser(userModel: MultiUserDBModel, isClick: Boolean): ResultState<UserAuthModelClass> =
        withContext(dispatchers.io) {
            try {
                // With no action parameter the server answers with the account itself.
                val json = dataSource.playerApi(
                    userModel.p3, mapOf("username" to userModel.p1, "password" to userModel.p2)
                )
                val answer = mapper.map(json, UserAuthModelClass::class.java)
                val info = answer.userAuth
                // Status is compared ignoring case. Any other answer is still returned as Success,
                // so callers must check auth and status themselves.
                if (info != null && info.auth == 1 && info.status.equals("Active", true)) {
                    profileHelper.saveAccount(userModel, info)
                }
                // Success means the server answered and the answer mapped, not that the login is
                // valid.
                ResultState.Success(answer)
            } catch (e: Exception) {
                ResultState.Failure(e)
            }
        }

    /** Every saved login profile, in the order they were saved. */
    suspend fun getAllUsers(): ArrayList<MultiUserDBModel?> = withContext(dispatchers.io) {
        val users = ArrayList<MultiUserDBModel?>()
        multiUserDatabase.readableDatabase.rawQuery("SELECT * FROM multi_users ORDER BY userid", null).use { c ->
            while (c.moveToNext()) {
                users.add(MultiUserDBModel().apply {
                    // getColumnIndexOrThrow throws on a missing column; it is not caught here and
                    // reaches the caller.
                    userid = c.getString(c.getColumnIndexOrThrow("userid"))
                    // A null column reads as "".
                    name = c.getString(c.getColumnIndexOrThrow("name")) ?: ""
                    p1 = c.getString(c.getColumnIndexOrThrow("p1")) ?: ""
                    p2 = c.getString(c.getColumnIndexOrThrow("p2")) ?: ""
                    p3 = c.getString(c.getColumnIndexOrThrow("p3")) ?: ""
                    type = c.getString(c.getColumnIndexOrThrow("type")) ?: ""
                })
            }
        }
        users
    }

    /**
     * Deletes the profile [userId] and what is saved under it: favourites, playlists, parental
     * control and recently watched.
     */
    suspend fun deleteUserData(userId: String) = withContext(dispatchers.io) {
        // These deletes span several databases and run outside one transaction, so a failure
        // partway leaves the earlier deletes done.
        multiUserDatabase.writableDatabase.delete("multi_users", "userid=?", arrayOf(userId))
        val db = streamDatabase.writableDatabase
        for (table in arrayOf("table_favorite", "table_playlist_stream", "table_playlist_categories")) {
            db.delete(table, "userid=?", arrayOf(userId))
        }
        // Parental control lives in the category store, not in the stream tables.
        streamDatabase.categoryStore.writableDatabase.delete("table_parental_control", "userid=?", arrayOf(userId))
        // use closes this helper once both tables are cleared.
        RecentWatchDatabase(streamDatabase.context).use { recent ->
            for (table in arrayOf("table_recent_watches", "table_series_recent_watch")) {
                recent.writableDatabase.delete(table, "userid=?", arrayOf(userId))
            }
        }
    }

    /** The message for a failed call: no connection, or a server answer that can't be used. */
    fun errorMessageRes(error: Throwable): Int =
        when (error) {
            is UnknownHostException, is ConnectException, is SocketTimeoutException ->
                R.string.please_check_internet_connection
            else -> R.string.error_server_internal
        }
}

/** Whether this profile is saved already (the duplicate-profile check). */
fun MultiUserDBModel.checkUserExists(repository: UserRepositoryImpl): Boolean =
    repository.profileHelper.exists(this)

/** Saves this profile after a good login and marks it as the signed-in user. */
fun MultiUserDBModel.loginUserUseCase(userRepository: UserRepositoryImpl) {
    // The profile takes the id the insert returns, in text form.
    userid = userRepository.profileHelper.insert(this).toString()
    // A null userid is saved as "".
    AppPrefs.saveString("userId", userid ?: "")
    AppPrefs.saveBoolean("userLogin", true)
}

/** loginUserUseCase as a block for withContext. */
class LoginUserUseCase(
    private val userRepository: UserRepositoryImpl,
    private val user: MultiUserDBModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = user.loginUserUseCase(userRepository)
}
