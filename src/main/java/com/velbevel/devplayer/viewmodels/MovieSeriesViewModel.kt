package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coroutines.MovieBackdropLoader
import app.coroutines.AppViewModel2
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.devplayer.tmdb.models.TMDBInfoModel
import com.velbevel.ndplayer.models.FileModel
import repositories.LocalRepository
import repositories.RemoteRepository
import helpers.ToastHelper
import kotlinx.coroutines.launch

/**
 * Holds shared UI state for the movie and series screens: LiveData holders that other code sets
 * and observes, and the movie detail reload.
 */
class MovieSeriesViewModel(
    val remoteRepository: RemoteRepository,
    val localRepository: LocalRepository,
    val toast: ToastHelper,
) : AppViewModel2() {

    val loading = MutableLiveData<Boolean>()
    val favorite = MutableLiveData<Boolean>()

    val selectedStream = MutableLiveData<StreamDataModel>()
    val streamList = MutableLiveData<ArrayList<StreamDataModel>>()
    /**
     * Nullable so that a missing TMDB result can be posted and cleared.
     */
    val tmdbInfo = MutableLiveData<TMDBInfoModel?>()

    val selectedEpisode = MutableLiveData<StreamDataModel>()
    val castInfo = MutableLiveData<TMDBCastPersonResponse>()
    val fileInfo = MutableLiveData<FileModel?>()

    val refreshing = MutableLiveData<Boolean>()

    /** Reloads the movie [streamId] into selectedStream, with loading true while it runs. */
    fun loadMovieDetail(streamId: String) {
        loading.value = true
        viewModelScope.launch {
            MovieBackdropLoader(StreamDataModel().apply { this.streamId = streamId }, this@MovieSeriesViewModel)
            loading.value = false
        }
    }
}
