/*
 * Validates an M3U playlist URL for a multi-user profile and, when it passes, stores it as the
 * active login. The URL check runs on the IO dispatcher, and on failure a toast is shown and the
 * flags are reset. Otherwise the M3U use case runs only for new users or the login flow, and API
 * statuses are reset. For a non-empty URL the login and sort preferences are rewritten.
 * deleteSuccess or updateSuccess then reports which path finished, while addSuccess stays raised
 * for the whole run.
 */
package app.coroutines

import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.withContext
import repositories.CheckUrlUseCase
import repositories.ValidateM3uUseCase
import app.ui.AppUtils
import app.query.AppPrefs
import app.query.LoginPrefs

class ValidateM3uJob(
    private val viewModel: MultiUserViewModel,
    private val userModel: MultiUserDBModel,
    private val isNewUser: Boolean,
    private val loginAfterValidate: Boolean,
) {

    suspend fun validate() {
        viewModel.addSuccess.value = true

        // The URL read from p3 feeds both use cases and is stored under the url key below.
        val url = userModel.p3
        val name = userModel.name

        val success: Boolean =
            withContext(
                context = viewModel.userDao.dispatchers.io,
                block = CheckUrlUseCase(
                    viewModel.userDao, url
                )
            )

        // If URL is not valid
        if (!success) {
            viewModel.toast.showResource(R.string.url_not_valid)
            viewModel.deleteSuccess.value = false
            viewModel.addSuccess.value = false
            return
        }

        // Only for a new user or the login flow
        if (isNewUser || loginAfterValidate) {
            withContext(
                context = viewModel.userDao.dispatchers.io,
                block = ValidateM3uUseCase(
                    viewModel.userDao, url, name
                )
            )
        }

        AppUtils.resetApiStatuses()

        // Save to SharedPreferences if the URL is not empty
        if (url.isNotEmpty()) {

            // Clearing first discards values from any previous login before the new ones are put.
            LoginPrefs.editor?.clear()
            LoginPrefs.editor?.apply()
            // An empty p1 or p2 is stored as "playlist": an empty p1 saves the username
            // "playlist".
            LoginPrefs.editor?.putString("username", userModel.p1.ifEmpty { "playlist" })
            LoginPrefs.editor?.apply()
            LoginPrefs.editor?.putString("password", userModel.p2.ifEmpty { "playlist" })
            LoginPrefs.editor?.apply()
            LoginPrefs.editor?.putString("url", url)
            LoginPrefs.editor?.apply()
            LoginPrefs.editor?.putString("name", name)
            LoginPrefs.editor?.apply()

            AppPrefs.editor?.run {
                // The sort choices for live, VOD and series are each reset to "0".
                putString("LiveSort", "0")
                apply()
            }
            AppPrefs.editor?.run {
                putString("VODSort", "0")
                apply()
            }
            AppPrefs.editor?.run {
                putString("SeriesSort", "0")
                apply()
            }
            AppPrefs.saveString("userId", userModel.userid ?: "")
            AppPrefs.saveString("epg_url", "")
            AppPrefs.saveBoolean("userLogin", true)
            AppPrefs.saveString("login_type", "xtream code m3u")
        }

        // Update UI success states
        if (isNewUser) {
            viewModel.deleteSuccess.value = true
        } else {
            viewModel.updateSuccess.value = true
        }

        viewModel.addSuccess.value = false
    }
}
