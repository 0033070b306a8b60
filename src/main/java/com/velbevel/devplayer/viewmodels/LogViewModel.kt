/*
 * Logs a user in by trying each server URL in urlList in turn until one returns an active,
 * authorised account. retryLogin normalises the URL at currentIndex into userModel and requests a
 * login in viewModelScope. After an unauthorised reply or a failure it advances currentIndex and
 * calls itself again. On the last URL it reports the error instead. Results reach the UI through
 * the loading and loginSuccess LiveData and toasts.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.query.AppPrefs
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.UserAuthModelClass
import com.velbevel.hulkxtream.R
import repositories.ResultState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repositories.UserRepositoryImpl
import repositories.checkUserExists
import repositories.loginUserUseCase
import helpers.ToastHelper
import java.util.regex.Matcher
import java.util.regex.Pattern

class LogViewModel(
    private val repository: UserRepositoryImpl,
    val toast: ToastHelper
) : ViewModel(), LifecycleObserver {

    /**
     * The position in urlList being tried; only retryLogin moves it, and nothing here sets it back
     * to 0.
     */
    var currentIndex = 0
    @JvmField val userModel = MultiUserDBModel()
    val intState = MutableLiveData<Int>()
    val longState = MutableLiveData<Long>()
    val loginSuccess = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    var urlList = arrayListOf<String>()
    /**
     * When isValid is true, the duplicate-profile check and the profile save run; when it is
     * false, a success only sets userLogin in AppPrefs.
     */
    fun retryLogin(isValid: Boolean) {

        if (urlList.size > currentIndex) {
            var url = urlList[currentIndex]

            // Removes all whitespace, not only at the ends.
            val pattern: Pattern = Pattern.compile("\\s")
            val matcher: Matcher = pattern.matcher(url)

            url = matcher.replaceAll("")
            val builder = StringBuilder()
            url = if (url.startsWith("http") && !url.endsWith("/")) {
                builder.append("$url/").toString()
            } else if (url.startsWith("http") && url.endsWith("/")) {
                url
            } else if (!url.startsWith("http") && url.endsWith("/")) {
                builder.append("http://$url").toString()
            } else {
                builder.append("http://$url/").toString()
            }

            userModel.p3 = url
            userModel.type = "xtream code api"

            viewModelScope.launch {

                if (isValid) {
                    // An existing profile stops the attempt with a toast before any request is
                    // made.
                    val userExists = withContext(repository.dispatchers.io) {
                        userModel.checkUserExists(repository)
                    }

                    if (userExists) {
                        toast.showResource(R.string.profile_exist)
                        loading.value = false
                        return@launch
                    }
                }

                val result = repository.loginUser(userModel = userModel, isClick = isValid)
                if (result is ResultState.Success) {
                    val data = result.data as UserAuthModelClass

                    // A missing userAuth or an auth other than 1 goes to the next URL; a status
                    // other than Active ends the attempt with the expiry toast.
                    if (data.userAuth != null && data.userAuth.auth == 1) {
                        if (data.userAuth.status.equals("Active", true)) {
                            loading.value = false
                            // loginSuccess carries isValid, so a successful background login posts
                            // false.
                            loginSuccess.value = isValid
                            if (isValid) {
                                withContext(repository.dispatchers.io) {
                                    userModel.loginUserUseCase(userRepository = repository)
                                }
                            } else
                                AppPrefs.editor?.apply {
                                    putBoolean("userLogin", true)
                                    apply()
                                }
                        } else {
                            loading.value = false
                            toast.showResource(R.string.account_expire_message)
                        }
                    } else {
                        // With three URLs, a failure at index 0 or 1 retries the next one, while a
                        // failure at index 2 stops. Each retry launches a new coroutine.
                        if (urlList.size - 1 == currentIndex) {
                            loading.value = false
                            toast.showMessage("Device Not Enabled Contact Your Provider")
                        } else {
                            currentIndex++
                            retryLogin(isValid)
                        }
                    }
                }

                // A failure on the last URL shows the repository's message for apiError.
                if (result is ResultState.Failure) {
                    val apiError = result.error
                    if (urlList.size - 1 == currentIndex) {
                        loading.value = false
                        toast.showResource(repository.errorMessageRes(apiError))
                    } else {
                        currentIndex++
                        retryLogin(isValid)
                    }
                }
            }

        } else {
            // Reached when urlList is empty or currentIndex is past its end.
            loading.value = false
            toast.showResource(R.string.validation_un_pw_error)
        }
    }
}
