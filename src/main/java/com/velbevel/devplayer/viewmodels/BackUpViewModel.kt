/*
 * Writes a back-up of the repository's data either to a document chosen through a Uri or to a
 * plain file path, and reports progress and outcome through LiveData. backUp raises
 * isBackUpLoading, runs the write on the repository's io dispatcher inside viewModelScope, stores
 * true or false in backUpResult, then clears the loading flag.
 */
package com.velbevel.devplayer.viewmodels

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import helpers.ToastHelper
import app.repository.BackupRepository
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackUpViewModel(
    val repository: BackupRepository,
    val toast: ToastHelper,
    val contentResolver: ContentResolver,
) : ViewModel() {
    val isBackUpLoading = MutableLiveData<Boolean>()
    val isRestoreLoading = MutableLiveData<Boolean>()
    val isImportLoading = MutableLiveData<Boolean>()

    /** Whether the last restore succeeded. */
    val restoreResult = MutableLiveData<Boolean>()

    /** Whether clearing the saved data succeeded. */
    val state = MutableLiveData<Boolean>()

    /** Whether the last back-up was written. */
    val backUpResult = MutableLiveData<Boolean>()

    /** Writes the back-up ([BackupRepository.createBackup]) to [uri], or else to the file at [path]. */
    fun backUp(uri: Uri?, path: String) {
        isBackUpLoading.value = true
        viewModelScope.launch {
            backUpResult.value = withContext(repository.dispatcherProvider.io) {
                try {
                    // A non-null uri wins and path is used only when uri is null; if
                    // openOutputStream returns null, the !! below throws and the catch yields
                    // false.
                    val out = if (uri != null) contentResolver.openOutputStream(uri) else FileOutputStream(path)
                    // use closes the stream even when the write throws; the back-up's toString
                    // text is written as UTF-8 bytes.
                    out!!.use { it.write(repository.createBackup().toString().toByteArray(Charsets.UTF_8)) }
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            // Cleared only after backUpResult is set, so the result is already in place when
            // loading is reported finished.
            isBackUpLoading.value = false
        }
    }
}
