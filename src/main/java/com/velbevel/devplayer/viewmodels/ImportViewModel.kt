package com.velbevel.devplayer.viewmodels

import a4.ResultState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.query.AppPrefs
import helpers.ToastHelper
import repositories.LocalRepository
import repositories.RemoteRepository

/**
 * The import screen's work: downloads the categories and streams of each content type from the
 * account's server into the database and marks each type's api status as done.
 */
class ImportViewModel(
    val remoteRepository: RemoteRepository,
    val repository: LocalRepository,
    val toast: ToastHelper
) : ViewModel() {

    /** true once a type is imported, false when its import failed or had no type. */
    val importTypeResult = MutableLiveData<Boolean>()

    /**
     * Imports the categories and streams of [type] ("live", "movie" or "series"), replacing what
     * was stored, then sets its <type>CategoryApiStatus and <type>DataApiStatus. A failed call is
     * shown and leaves the stored rows and the statuses as they were.
     */
    suspend fun importTypeJob(type: String) {
        val categories = remoteRepository.getCategories(type)
        val streams = if (categories is ResultState.Success) remoteRepository.getStreams(type) else null
        if (categories is ResultState.Failure || streams is ResultState.Failure) {
            val error = (categories as? ResultState.Failure ?: streams as ResultState.Failure).error
            toast.showResource(remoteRepository.errorMessageRes(error))
            importTypeResult.value = false
            return
        }
        repository.replaceContent(
            type,
            (categories as ResultState.Success).data,
            (streams as ResultState.Success).data
        )
        AppPrefs.setSharedPref(type + "CategoryApiStatus", true)
        AppPrefs.setSharedPref(type + "DataApiStatus", true)
        importTypeResult.value = true
    }
}
