package com.velbevel.devplayer.viewmodels

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import helpers.ToastHelper
import app.repository.BackupRepository

class BackUpViewModel(
    val repository: BackupRepository,
    val toast: ToastHelper,
    val contentResolver: ContentResolver,
) : ViewModel() {
    /**
     * Each operation has its own flag, so one finishing doesn't clear another's loading state.
     */
    val isBackUpLoading = MutableLiveData<Boolean>()
    val isRestoreLoading = MutableLiveData<Boolean>()
    val isImportLoading = MutableLiveData<Boolean>()

    /** Whether the last restore succeeded. */
    val restoreResult = MutableLiveData<Boolean>()

    /** Whether clearing the saved data succeeded. */
    val state = MutableLiveData<Boolean>()
}
