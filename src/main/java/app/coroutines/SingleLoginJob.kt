/*
 * Logs in a stored multi-user profile through the view model's data access object and reacts to
 * the outcome. addSuccess is raised while the request runs and cleared on success or failure. A
 * successful result is then checked for authorisation and account status. With rememberLogin the
 * login use case runs on the IO dispatcher; otherwise only a userLogin preference flag is set.
 * Rejected or failed logins show a string resource through the toast helper.
 */
package app.coroutines

import repositories.ResultState
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.withContext
import repositories.LoginUserUseCase
import app.query.AppPrefs

class SingleLoginJob(
    private val viewModel: MultiUserViewModel,
    private val userDb: MultiUserDBModel,
    private val rememberLogin: Boolean,
) {

    suspend fun login() {
        viewModel.addSuccess.value = true
        when (val result = viewModel.userDao.loginUser(userDb, rememberLogin)) {
            is ResultState.Success -> {
                val logIn = result.data
                viewModel.addSuccess.value = false
                val userInfo = logIn.userAuth
                // Login needs auth 1 and an account status of "Active", compared ignoring case;
                // any other status shows the credentials error.
                if (userInfo?.auth == 1) {

                    if (userInfo.status.equals("Active", true)) {

                        // loadingState mirrors rememberLogin, so it is raised only on the path
                        // where the use case runs.
                        viewModel.loadingState.value = rememberLogin

                        if (rememberLogin) {
                            withContext(
                                context = viewModel.userDao.dispatchers.io,
                                block = LoginUserUseCase(
                                    viewModel.userDao,
                                    userDb
                                )
                            )
                        } else {
                            AppPrefs.editor?.run {
                                putBoolean("userLogin", true)
                                apply()
                            }
                        }

                    } else {
                        viewModel.toast.showResource(R.string.account_expire_message)
                    }

                } else {
                    viewModel.toast.showResource(R.string.validation_un_pw_error)
                }
            }

            is ResultState.Failure -> {
                val error = result.error
                viewModel.addSuccess.value = false
                // The data access object maps the error to a string resource id for the toast.
                val errorMessage =
                    viewModel.userDao.errorMessageRes(error)
                viewModel.toast.showResource(errorMessage)
            }

            else -> {}
        }
    }
}
