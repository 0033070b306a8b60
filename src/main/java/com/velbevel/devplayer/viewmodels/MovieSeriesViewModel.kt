package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coroutines.MovieDetailLoader
import app.coroutines.BaseViewModel
import app.coroutines.RelatedMovieLoader
import repositories.ResultState
import app.query.LoginPrefs
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.hulkxtream.R
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.devplayer.tmdb.models.TMDBInfoModel
import com.velbevel.ndplayer.models.FileModel
import repositories.LocalRepository
import repositories.RemoteRepository
import helpers.ToastHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repositories.fetchSeriesInfo
import repositories.fetchTmdbCredits

/**
 * Holds shared UI state for the movie and series screens: LiveData holders that other code sets
 * and observes, and the movie detail reload.
 */
class MovieSeriesViewModel(
    val remoteRepository: RemoteRepository,
    val localRepository: LocalRepository,
    val toast: ToastHelper,
) : BaseViewModel() {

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
            MovieDetailLoader(StreamDataModel().apply { this.streamId = streamId }, this@MovieSeriesViewModel)
            loading.value = false
        }
    }

    /** The shown series' episodes by season number. */
    val seasons = MutableLiveData<LinkedHashMap<Int, ArrayList<EpisodeSeasonModel>>>()

    /** Loads the episodes of [series] into seasons (none when the server fails), refreshing meanwhile. */
    fun loadSeriesInfo(series: StreamDataModel) {
        refreshing.value = true
        viewModelScope.launch {
            val answer = localRepository.fetchSeriesInfo(series, LoginPrefs.sharedPreferences?.getString("url", "") ?: "")
            seasons.value = if (answer is ResultState.Success) answer.data else LinkedHashMap()
            refreshing.value = false
        }
    }

    /** Loads the account's movies related to [movie] into streamList. */
    fun loadRelated(movie: StreamDataModel) {
        val year = (movie.releaseDate ?: "").take(4).toIntOrNull() ?: 0
        viewModelScope.launch { RelatedMovieLoader(this@MovieSeriesViewModel, movie.name ?: "", movie.plot ?: "", "", year).load() }
    }

    /** Loads the cast of the TMDB movie or series ([kind] "movie", "tv") [tmdbId] into tmdbInfo; null when the lookup fails. */
    fun loadTmdbCast(kind: String, tmdbId: String) {
        viewModelScope.launch {
            tmdbInfo.value = (localRepository.fetchTmdbCredits(kind, tmdbId) as? ResultState.Success)?.data
        }
    }

    /**
     * Marks [stream] a favourite of the current user, or unmarks it when it is one; favorite gets
     * the new state and a toast tells it.
     */
    fun toggleFavourite(stream: StreamDataModel) {
        viewModelScope.launch {
            val database = localRepository.streamDatabase
            val marked = withContext(localRepository.dispatchers.io) {
                if (database.isFavourite(stream)) {
                    !localRepository.removeFromStream(stream, "favourite")
                } else {
                    database.addAllStreamData("favourite", arrayListOf(stream), false)
                }
            }
            favorite.value = marked
            toast.showResource(if (marked) R.string.add_to_fav else R.string.remove_from_fav)
        }
    }
}
