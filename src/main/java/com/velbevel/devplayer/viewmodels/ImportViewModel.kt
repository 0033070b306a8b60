package com.velbevel.devplayer.viewmodels

import repositories.ResultState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.query.AppPrefs
import com.velbevel.devplayer.models.StreamDataModel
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

    /** The series with a backdrop or cover that handleSeriesBackdropJob gathers for the backdrop table. */
    val importBackdrop = ArrayList<StreamDataModel>()

    /** true once handleSeriesBackdropJob has started the backdrop import. */
    val backdropCompleted = MutableLiveData<Boolean>()

    /** true once handleEpgJob has the live streams whose programme guide it imports. */
    val epgFetched = MutableLiveData<Boolean>()

    /** true once handleEpgJob has finished the programme guide import. */
    val epgCompleted = MutableLiveData<Boolean>()

    /**
     * Downloads the programme guide (RemoteRepository.getXmltvEpg) and stores the listings of the
     * channels of [streamDataModel]; a failed download is shown and stores nothing.
     */
    suspend fun LocalRepository.insertEpgAll(streamDataModel: ArrayList<StreamDataModel>) {
        // Channel ids are deduplicated and empty ones dropped. A channel missing from the guide
        // still gets an entry, with an empty listing.
        when (val epg = remoteRepository.getXmltvEpg()) {
            is ResultState.Success -> replaceEpg(
                streamDataModel.mapNotNull { it.epgChannelId }.distinct()
                    .filter { it.isNotEmpty() }
                    .associateWith { epg.data[it] ?: emptyList() }
            )
            is ResultState.Failure -> toast.showResource(remoteRepository.errorMessageRes(epg.error))
        }
    }

    /** Stores [list] as the rows of [type] ("backdrop") and marks backdropApiStatus done. */
    suspend fun importBackdropJob(list: ArrayList<StreamDataModel>, type: String, typeParentalControl: Boolean) {
        // The rows are stored first. The status key, "backdropApiStatus" for "backdrop", is set
        // only after that succeeds.
        repository.replaceStreams(type, list, typeParentalControl)
        AppPrefs.setSharedPref(type + "ApiStatus", true)
    }

    /**
     * Imports the categories and streams of [type] ("live", "movie" or "series"), replacing what
     * was stored, then sets its <type>CategoryApiStatus and <type>DataApiStatus. A failed call is
     * shown and leaves the stored rows and the statuses as they were.
     */
    suspend fun importTypeJob(type: String) {
        // Streams are fetched only when the categories succeeded. When the categories fail,
        // streams stays null.
        val categories = remoteRepository.getCategories(type)
        val streams = if (categories is ResultState.Success) remoteRepository.getStreams(type) else null
        if (categories is ResultState.Failure || streams is ResultState.Failure) {
            // A categories failure takes precedence. When the categories succeeded, the condition
            // above means the streams failed.
            val error = (categories as? ResultState.Failure ?: streams as ResultState.Failure).error
            toast.showResource(remoteRepository.errorMessageRes(error))
            // Nothing was stored and no status changed, so the type can be imported again later.
            importTypeResult.value = false
            return
        }
        // Both casts hold here: every Failure returned above, so both results are Success.
        repository.replaceContent(
            type,
            (categories as ResultState.Success).data,
            (streams as ResultState.Success).data
        )
        // For "movie" this sets movieCategoryApiStatus and movieDataApiStatus. They are set only
        // after replaceContent returns.
        AppPrefs.setSharedPref(type + "CategoryApiStatus", true)
        AppPrefs.setSharedPref(type + "DataApiStatus", true)
        // LiveData's value setter must run on the main thread, so this job has to be called from
        // the main dispatcher.
        importTypeResult.value = true
    }
}
