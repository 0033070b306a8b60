package com.velbevel.devplayer.viewmodels

import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDoneException
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.query.AppPrefs
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.ExoPlayerController
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repositories.LocalRepository
import repositories.RemoteRepository
import repositories.fetchStream
import app.util.AppLogger
import app.ui.AppUtils.parseLongSafe
import app.coroutines.DeleteMovieWatchTimeCoroutine
import app.coroutines.HandleZappingCoroutine
import app.coroutines.playerOnCompleteJob
import app.coroutines.releaseLivePlayerJob
import app.coroutines.releaseMoviePlayerJob
import app.coroutines.releaseSeriesPlayerJob
import com.velbevel.devplayer.models.EpisodeSeasonModel
import listeners.EpgListener
import dialogs.DialogHelper
import helpers.ToastHelper

class PlayerViewModel(
    val repository: LocalRepository,
    val remoteRepository: RemoteRepository,
    dialogHelper: DialogHelper,
    private val toastMaker: ToastHelper,
) : ViewModel() {

    var player: ExoPlayerController? = null
    var playbackSpeed: Float = 1.0f

    val streamList = MutableLiveData<ArrayList<StreamDataModel>>()
    val epgList = MutableLiveData<ArrayList<EpgListing>>()

    val programName = MutableLiveData<String>()
    val nextProgramTime = MutableLiveData<String>()
    val nextProgramName = MutableLiveData<String>()
    val programTime = MutableLiveData<String>()
    val progress = MutableLiveData<Int>()
    val seekPosition = MutableLiveData<Int>()

    val isLoading = MutableLiveData<Boolean>()
    val streamUrl = MutableLiveData<String>()

    /** A message (string resource) for the player screen to show. */
    val toast = MutableLiveData<Int>()

    /** Posted once the player's position is saved on release: true when playback reached its end. */
    val playerReleaseStatus = MutableLiveData<Boolean>()

    /** A stream to play now, as (type, category id, stream type); set when zapping to a channel. */
    val playRequest = MutableLiveData<Triple<String, String?, String>>()

    /**
     * Forwards EPG callbacks into LiveData. It uses setValue, so the callbacks must arrive on the
     * main thread.
     */
    val epgListener = object : EpgListener {
        override fun onProgress(value: Int) {
            progress.value = value
        }

        override fun onProgramTime(programTime: String) {
            this@PlayerViewModel.programTime.value = programTime
        }

        override fun onProgramName(programName: String) {
            this@PlayerViewModel.programName.value = programName
        }

        override fun onNextProgramTime(programTime: String) {
            nextProgramTime.value = programTime
        }

        override fun onNextProgramName(programName: String) {
            nextProgramName.value = programName
        }
    }

    /**
     * Returns 0 when there is no row, when the database handle is null, or when any exception
     * occurs.
     */
    fun getSeriesWatchTime(episodeId: Int?): Long {
        var time: Long = 0
        val localRepo = repository.recentWatchDatabase

        // The episode id and user id are joined into the SQL text rather than bound as parameters.
        // A null episodeId becomes the literal text "null".
        val selectQuery = ("SELECT *FROM table_series_recent_watch WHERE episode_id='"
                + episodeId + "' AND userid='" + (AppPrefs.preferences?.getString("userId", "-1") ?: "-1") +
                "' LIMIT 1")

        Log.i("query", " $selectQuery")

        try {
            localRepo.db = localRepo.readableDatabase
            var c: Cursor? = null
            localRepo.db?.let { stmt ->
                c = stmt.rawQuery(selectQuery, null)
            }

            // LIMIT 1 means the loop runs at most once; with several rows, the last one read would
            // win.
            if (c != null && c!!.moveToFirst()) {
                do {
                    val countIndex = c!!.getColumnIndex(
                        "watchtime"
                    )
                    time = parseLongSafe(c!!.getString(countIndex))
                } while (c!!.moveToNext())
            }

            // The cursor is closed only on the normal path; if an exception is thrown, it stays
            // open.
            if (c != null) {
                c!!.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logError(localRepo, e.cause.toString())
        }
        return time
    }

    fun getMovieWatchTime(streamId: String?): Long {

        var time: Long = 0
        val localRepo = repository.recentWatchDatabase
        localRepo.db = localRepo.readableDatabase
        // Same lookup for movies, but the values are bound as parameters and the cursor is closed
        // in finally.
        val selectQuery = "SELECT *FROM table_recent_watches WHERE stream_id=? AND userid=? LIMIT 1"
        val selectionArgs = arrayOf(
            streamId.toString(),
            AppPrefs.preferences?.getString("userId", "-1") ?: "-1"
        )

        var c: Cursor? = null
        try {
            localRepo.db?.let { stmt ->
                c = stmt.rawQuery(selectQuery, selectionArgs)
            }

            if (c != null && c!!.moveToFirst()) {
                do {
                    val countIndex = c!!.getColumnIndex(
                        "watchtime"
                    )
                    time = parseLongSafe(c!!.getString(countIndex))
                } while (c!!.moveToNext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logError(localRepo, e.cause.toString())
        } finally {
            c?.close()
        }
        return time
    }

    /** Clears a title's saved position (its recent-watch entry), e.g. once it played to its end. */
    suspend fun deleteMovieWatchTime(streamId: String?, type: String) {
        DeleteMovieWatchTimeCoroutine(this, streamId ?: "", type)
    }

    /** Saves the watch position of a series episode. */
    suspend fun saveSeriesWatchTime(episodeId: Int?, watchTime: Long) {
        withContext(repository.dispatchers.io) {
            repository.updateWatchTime(episodeId = episodeId, watchTime = watchTime)
        }
    }

    /** Asks the player screen to play BasePlayerActivity.currentStream. */
    fun play(type: String, categoryId: String?, streamType: String) {
        playRequest.postValue(Triple(type, categoryId, streamType))
    }

    /**
     * The result is cast to ArrayList, so a different List type from fetchStream throws
     * ClassCastException inside the coroutine.
     */
    fun getStream(type: String, streamId: String?, containerExtension: String?) {
        viewModelScope.launch {
            streamList.value =
                withContext(repository.dispatchers.io) {
                    fetchStream(
                        repository,
                        streamId,
                        type,
                        containerExtension
                    )
                } as ArrayList<StreamDataModel>
        }
    }

    /** Stores where the movie [stream] was left ([releaseMoviePlayerJob]), then posts [playerReleaseStatus]. */
    fun releaseMoviePlayer(position: Long, stream: StreamDataModel?, isPlayEnd: Boolean) {
        viewModelScope.launch { releaseMoviePlayerJob(false, position, stream, this@PlayerViewModel, isPlayEnd) }
    }

    /** Stores where [episode] of the series entry [stream] was left, then posts [playerReleaseStatus]. */
    fun releaseSeriesPlayer(position: Long, episode: EpisodeSeasonModel?, stream: StreamDataModel?, isPlayEnd: Boolean) {
        viewModelScope.launch {
            releaseSeriesPlayerJob(false, position, episode, this@PlayerViewModel, isPlayEnd, stream)
        }
    }

    /** Stores the channel [stream] as the newest recent watch, then posts [playerReleaseStatus]. */
    fun releaseLivePlayer(position: Long, stream: StreamDataModel?) {
        viewModelScope.launch { releaseLivePlayerJob(position, stream, this@PlayerViewModel, false) }
    }

    /** [stream] (of [type]) played to its end: its stored position is cleared, then [then] runs. */
    fun onPlayerComplete(type: String, episode: EpisodeSeasonModel?, stream: StreamDataModel?, then: Runnable) {
        viewModelScope.launch {
            playerOnCompleteJob(type, episode, stream, this@PlayerViewModel)
            then.run()
        }
    }

    /** Plays the channel numbered [number] ([playRequest]) unless it is missing or locked ([toast]). */
    fun zapTo(number: String) {
        viewModelScope.launch {
            val streamId = withContext(repository.dispatchers.io) {
                try {
                    DatabaseUtils.stringForQuery(
                        repository.streamDatabase.readableDatabase,
                        "SELECT stream_id FROM table_live_stream WHERE num=? LIMIT 1", arrayOf(number)
                    )
                } catch (e: SQLiteDoneException) {
                    null
                }
            }
            HandleZappingCoroutine(this@PlayerViewModel, streamId)
        }
    }

    /** Fills [epgList] with the stored guide of [stream] and reports its programme now and next. */
    fun loadEpg(stream: StreamDataModel?, epgLimit: Int) {
        viewModelScope.launch { loadExternalEpg(this@PlayerViewModel, stream, epgLimit) }
    }

    /** Puts the live categories in [BasePlayerActivity.categoryList], then [then] runs. */
    fun loadLiveCategories(then: Runnable) {
        viewModelScope.launch {
            BasePlayerActivity.categoryList = repository.getCategories("live", null)
            then.run()
        }
    }

    /** Posts the channels of the live category [categoryId] to [streamList]. */
    fun loadChannels(categoryId: String?) {
        viewModelScope.launch { streamList.value = repository.getStreams(categoryId, "live", "live") }
    }
}
