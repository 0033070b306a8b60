package com.velbevel.ndplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mediarepo.MediaRepository
import com.velbevel.ndplayer.models.FolderModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The local-media folders shown by the folders screen. */
class AppViewModel(val repository: MediaRepository) : ViewModel() {

    val folders = MutableLiveData<ArrayList<FolderModel>>()

    /** Reads the folders of [type] off the main thread and publishes them to [folders]. */
    fun loadFolders(type: String) {
        viewModelScope.launch {
            // A failing read is logged and publishes an empty list, so observers still get a
            // value.
            val result = try {
                withContext(repository.dispatchers.io) { repository.getFolders(type) }
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }
            // This runs after withContext returns, back on viewModelScope's main dispatcher, where
            // the value setter is allowed.
            folders.value = result
        }
    }
}
