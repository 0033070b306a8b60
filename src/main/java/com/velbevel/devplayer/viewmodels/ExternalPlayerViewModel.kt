/*
 * Keeps LiveData state for external players: a saved flag, a loading flag, the installed apps as
 * ApplicationInfo entries and the stored external player entries, alongside the repository and
 * toast helper.
 */
package com.velbevel.devplayer.viewmodels

import android.content.pm.ApplicationInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import helpers.ToastHelper
import app.repository.ExternalPlayerRepository

class ExternalPlayerViewModel(val repository: ExternalPlayerRepository, val toastMaker: ToastHelper) :
    ViewModel() {
    val isSaved = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val installedApps = MutableLiveData<ArrayList<ApplicationInfo>>()
    val externalPlayers = MutableLiveData<ArrayList<ExternalPlayerModelClass>>()
}
