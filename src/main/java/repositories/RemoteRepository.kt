package repositories

import a4.ResultState
import app.common.DispatcherProvider
import app.helper.ProfileHelper
import app.mapper.ResponseMapper
import app.network.BasicHTTPDataSourceImpl
import app.network.ConnectionHelper
import app.query.AppPrefs2
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.CategoryResponse
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.StreamResponse
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.withContext
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The signed-in account's content on its server (player_api.php), with the url, username and
 * password of the login preferences (AppPrefs2).
 */
class RemoteRepository(
    val mapper: ResponseMapper,
    val dispatchers: DispatcherProvider,
    val dataSource: BasicHTTPDataSourceImpl,
    val connectionHelper: ConnectionHelper,
    val profileHelper: ProfileHelper
) {

    /** The categories of [type] ("live", "movie" or "series"). */
    suspend fun getCategories(type: String): ResultState<ArrayList<CategoryModel>> =
        call(categoryAction(type)) { json ->
            mapper.map(json, Array<CategoryResponse>::class.java).mapTo(ArrayList()) { it.toModel(type) }
        }

    /** The streams of [type] ("live", "movie" or "series"). */
    suspend fun getStreams(type: String): ResultState<ArrayList<StreamDataModel>> =
        call(streamAction(type)) { json ->
            mapper.map(json, Array<StreamResponse>::class.java).mapTo(ArrayList()) { it.toModel(type) }
        }

    /** The message for a failed call: no connection, or a server answer that can't be used. */
    fun errorMessageRes(error: Throwable): Int =
        when (error) {
            is UnknownHostException, is ConnectException, is SocketTimeoutException ->
                R.string.please_check_internet_connection
            else -> R.string.error_server_internal
        }

    private suspend fun <T> call(action: String, read: (String) -> T): ResultState<T> =
        withContext(dispatchers.io) {
            try {
                val json = dataSource.playerApi(
                    AppPrefs2.prefs?.getString("url", "") ?: "",
                    mapOf(
                        "username" to (AppPrefs2.prefs?.getString("username", "") ?: ""),
                        "password" to (AppPrefs2.prefs?.getString("password", "") ?: ""),
                        "action" to action
                    )
                )
                ResultState.Success(read(json))
            } catch (e: Exception) {
                ResultState.Failure(e)
            }
        }

    private fun categoryAction(type: String): String =
        when (type) {
            "live" -> "get_live_categories"
            "series" -> "get_series_categories"
            else -> "get_vod_categories"
        }

    private fun streamAction(type: String): String =
        when (type) {
            "live" -> "get_live_streams"
            "series" -> "get_series"
            else -> "get_vod_streams"
        }
}
