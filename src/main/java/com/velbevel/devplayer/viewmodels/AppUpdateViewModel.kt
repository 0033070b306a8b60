/*
 * Holds private Boolean LiveData for update loading, app download and update availability; its
 * constructor arguments are plain parameters, not stored properties.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import app.coroutines.BaseViewModel
import helpers.ToastHelper
import repositories.RemoteRepository
import repositories.UserRepositoryImpl

class AppUpdateViewModel(appRepository: RemoteRepository, userRepository: UserRepositoryImpl, toast: ToastHelper) : BaseViewModel() {
    private val _isUpdateAppLoading = MutableLiveData<Boolean>()
    private val _isDownloadAPP = MutableLiveData<Boolean>()
    private val _isUpdateAvailable = MutableLiveData<Boolean>()
}
