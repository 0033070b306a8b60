package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import app.coroutines.AppViewModel2
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.devplayer.tmdb.models.TMDBInfoModel
import com.velbevel.ndplayer.models.FileModel
import repositories.LocalRepository
import repositories.RemoteRepository
import helpers.ToastHelper

/**
 * Holds shared UI state for the movie and series screens; the fields are only LiveData holders
 * that other code sets and observes.
 */
class MovieSeriesViewModel(
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository,
    private val toast: ToastHelper,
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

}
