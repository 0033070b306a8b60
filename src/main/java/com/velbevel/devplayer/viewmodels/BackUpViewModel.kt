package com.velbevel.devplayer.viewmodels

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import helpers.ToastHelper
import repository.BackUpRepository

class BackUpViewModel(
    private val repository: BackUpRepository,
    private val toast: ToastHelper,
    private val contentResolver: ContentResolver,
) : ViewModel() {
    /**
     * Each operation has its own flag, so one finishing doesn't clear another's loading state.
     */
    val isBackUpLoading = MutableLiveData<Boolean>()
    val isRestoreLoading = MutableLiveData<Boolean>()
    val isImportLoading = MutableLiveData<Boolean>()
}
