/*
 * Holds LiveData for a multi-user screen: the user list, a loading flag, and flags for successful
 * delete, update and add, none of which are set here.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velbevel.devplayer.models.MultiUserDBModel
import repositories.UserRepositoryImpl
import helpers.ToastHelper

class MultiUserViewModel(
    val userDao: UserRepositoryImpl,
    val toast: ToastHelper
): ViewModel() {

    val users = MutableLiveData<ArrayList<MultiUserDBModel?>>()
    val loadingState = MutableLiveData<Boolean>()
    val deleteSuccess = MutableLiveData<Boolean>()
    val updateSuccess = MutableLiveData<Boolean>()
    val addSuccess = MutableLiveData<Boolean>()

}
