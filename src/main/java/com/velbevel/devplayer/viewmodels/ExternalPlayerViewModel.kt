package com.velbevel.devplayer.viewmodels

import android.content.pm.ApplicationInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import helpers.ToastHelper
import app.repository.ExternalPlayerRepository

class ExternalPlayerViewModel(private val repository: ExternalPlayerRepository, private val toastMaker: ToastHelper) :
    ViewModel() {
    /**
     * Private, so code outside this class can neither read nor set it.
     */
    private val isSaved = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Observers are told only when a new list is set; in-place ArrayList changes go unseen.
     */
    val installedApps = MutableLiveData<ArrayList<ApplicationInfo>>()
    val externalPlayers = MutableLiveData<ArrayList<ExternalPlayerModelClass>>()
}
