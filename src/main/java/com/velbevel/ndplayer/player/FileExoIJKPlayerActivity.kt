/*
 * Plays a chosen video or audio file and builds a playlist from the same media type's files that
 * share its folder, then steps through that playlist with wrap-around. onCreate picks the player
 * from preferences, inflates the ijk or exo layout and fills the playlist. It then calls
 * playCurrent, which either plays directly through playLastVideo or, for a video already in the
 * recent list outside picture-in-picture, hides the controls and shows an interstitial. The
 * current model, playlist, index and media type live in the companion object, so they are shared
 * across instances and reset in onDestroy.
 */
package com.velbevel.ndplayer.player

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.viewmodels.PlayerViewModel
import prefs.PlaybackPrefs
import com.velbevel.devplayer.activities.BaseMediaPlayerActivity
import callbacks.InterstitialCallback
import callbacks.PlayerCallback
import k5.InterstitialAds
import repository.FileRepository
import kotlinx.coroutines.launch
import task.PlaybackBlock
import app.ui.ActivityThemeHelper
import app.query.AppPrefs
import app.views.ViewUtils

class FileExoIJKPlayerActivity : BaseMediaPlayerActivity() {

    /**
     * Activity-scoped view model: its scope runs PlaybackBlock, its repository answers the
     * recent-file check, and PlayerCallback observes its liveData.
     */
    private val viewModel: PlayerViewModel by viewModels()

    override fun playFromPosition(position: Long, isNext: Boolean) {

        // The current model, media type, autoPlayNext and position are passed as they stand when
        // launch is called.
        viewModel.viewModelScope.launch(block =
            PlaybackBlock(
                currentFileModel, viewModel, isNext,
                mediaType, autoPlayNext,
                position
            )
        )

    }

    fun playLastVideo() {

        // Does nothing when no file is current.
        currentFileModel?.let { fileModel: FileModel ->

            if (!speedEnabled) {
                // With the speed feature off, each new file starts at 1.0x instead of keeping an
                // earlier speed.
                playerViewModel.playbackSpeed = 1.0f
            }

            // If the editor is null, nothing is saved, but playback still goes ahead.
            PlaybackPrefs.editor?.putString("lastplayvideoid", fileModel.id)
            PlaybackPrefs.editor?.apply()

            PlaybackPrefs.editor?.putString("lastplayvideofolder", fileModel.folderName)
            PlaybackPrefs.editor?.apply()

            playMedia(fileModel.path, 1, null)
        }
    }

    private fun playCurrent() {

        try {
            // Auto-play is cleared before each item is chosen.
            autoPlayNext = false
            // An empty playlist plays nothing.
            if (playlist.isNotEmpty()) {

                // currentIndex must be in 0..size-1. An out-of-range index throws, and the catch
                // then plays whatever model was already current.
                currentFileModel = playlist[currentIndex]

                // A null name shows an empty title.
                setVideoTitle(currentFileModel?.name ?: "")

                // Only videos may go through the interstitial path; other media types play at
                // once.
                if (mediaType == "type_video") {

                    // isInPictureInPictureMode needs API 24. Below that, the PiP check is skipped
                    // and the recent-list check runs directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        if (isInPictureInPictureMode) {

                            playLastVideo()

                        } else {

                            val fileName = currentFileModel?.name
                            // A missing id is looked up as an empty string.
                            val fileId = currentFileModel?.id ?: ""
                            val isInRecent = viewModel.repository.isInRecent(fileId)

                            if (isInRecent) {

                                // Controls are hidden before the ad. Playback is not started in
                                // this branch.
                                hideControls()

                                InterstitialAds.show(this, fileName, InterstitialCallback(this))

                            } else {
                                playLastVideo()
                            }

                        }

                    } else {

                        val fileName = currentFileModel?.name
                        val fileId = currentFileModel?.id ?: ""
                        val isInRecent = viewModel.repository.isInRecent(fileId)

                        if (isInRecent) {

                            hideControls()

                            InterstitialAds.show(this, fileName, InterstitialCallback(this))

                        } else {
                            playLastVideo()
                        }

                    }

                } else {
                    playLastVideo()
                }

            }

        } catch (e: Exception) {

            // Any failure while choosing the item falls back to playing the current model.
            e.printStackTrace()

            playLastVideo()

        }

    }

    override fun onControlsShown() {

    }

    override fun onControlsHidden() {

    }

    override fun playNext() {
        // Wraps to the start: with 3 items, index 2 becomes 0. On an empty playlist the index
        // moves to 1, but playCurrent plays nothing.
        if (currentIndex == playlist.size - 1) {
            currentIndex = 0
        } else {
            currentIndex++
        }

        playCurrent()
    }

    override fun playPrevious() {
        // Wrap around to the last item when stepping back from the first one
        if (currentIndex <= 0) {
            // With 3 items, index 0 becomes 2. On an empty playlist it becomes -1, and playCurrent
            // plays nothing.
            currentIndex = playlist.size - 1
        } else {
            currentIndex--
        }

        playCurrent()
    }

    override fun onLockChanged() {

    }

    override fun onSpeedChanged(currentSpeedIndex: Int) {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        togglePlayerControls()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val orientation = newConfig.orientation

        // The exo layout hides the subtitle button on every configuration change, whatever the
        // orientation.
        if (!BasePlayerActivity.isDefaultPlayer()) {
            exoBinding.view.setShowSubtitleButton(false)
        }

        when (orientation) {

            // In portrait, ijk hides its top bar, lock, rotation and bottom bar, and exo hides
            // rewind, fast-forward, mute and brightness.
            Configuration.ORIENTATION_PORTRAIT -> {
                if (BasePlayerActivity.isDefaultPlayer()) {

                    ViewUtils.hide(ijkBinding.controllerBottom.rlMainTop, true)
                    ViewUtils.hide(ijkBinding.controllerBottom.llLock, true)
                    ViewUtils.hide(ijkBinding.controllerBottom.btnScreenRotation, true)
                    ViewUtils.hide(ijkBinding.controllerBottom.llBottom, true)

                } else {
                    playerViewModel.player?.apply {

                        ViewUtils.hide(rewindButton, true)
                        ViewUtils.hide(fastForwardButton, true)
                        ViewUtils.hide(muteButton, true)
                        ViewUtils.hide(playerViews?.brightnessPanel, true)

                    }
                }
            }

            // In landscape, only the top bar and lock (ijk) or rewind and fast-forward (exo) come
            // back. The rest stay hidden. Any other orientation value changes nothing.
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (BasePlayerActivity.isDefaultPlayer()) {

                    ViewUtils.show(ijkBinding.controllerBottom.rlMainTop, true)
                    ViewUtils.show(ijkBinding.controllerBottom.llLock, true)
                    ViewUtils.hide(ijkBinding.controllerBottom.btnScreenRotation, true)
                    ViewUtils.hide(ijkBinding.controllerBottom.llBottom, true)

                } else {
                    playerViewModel.player?.apply {

                        ViewUtils.show(rewindButton, true)
                        ViewUtils.show(fastForwardButton, true)
                        ViewUtils.hide(muteButton, true)
                        ViewUtils.hide(playerViews?.brightnessPanel, true)

                    }
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityThemeHelper.applyTheme(this)

        // A null prefs object or a missing key both fall back to "Native Player".
        val playerSetting = AppPrefs.prefs?.getString("movie_player_name", "Native Player") ?: "Native Player"

        // Only the exact string "Default Player" selects it; any other value maps to "Native
        // Player".
        BasePlayerActivity.playerName = if (playerSetting == "Default Player") {
            "Default Player"
        } else {
            "Native Player"
        }

        // This choice decides which binding the later show/hide calls in onCreate and
        // onConfigurationChanged act on.
        if (BasePlayerActivity.isDefaultPlayer()) {

            setContentView(ijkBinding.root)

        } else {

            setContentView(exoBinding.root)
        }

        viewModel.liveData.observe(this, Observer(PlayerCallback(this)))

        // Without a "model" extra, the run block below leaves the activity.
        currentFileModel = intent.getParcelableExtra<FileModel>("model")

        currentFileModel?.also {

            mediaType = it.type
            // The type is stored both here and on BasePlayerActivity, since other code reads
            // either copy.
            BasePlayerActivity.mediaType = it.type

            // The player is set up before the playlist exists, so the button toggles below can
            // reach playerViewModel.player.
            setupPlayer()

            // A fresh list replaces any playlist left from before.
            playlist = ArrayList()
            val type = mediaType
            val folderId = it.folderId

            // Any type other than "type_video" draws from the audio list. A null source list
            // leaves the playlist empty.
            val fileList = if (type == "type_video") FileRepository.videoFiles else FileRepository.audioFiles

            val listToAdd = fileList?.filter { x -> x.folderId == folderId }

            listToAdd?.let(playlist::addAll)

            val id = it.id

            // Next-episode and auto-play buttons need more than two items, so a two-file folder
            // hides them.
            if (playlist.size > 2) {

                if (BasePlayerActivity.isDefaultPlayer()) {
                    ViewUtils.show(ijkBinding.controllerBottom.btnNxtEp, true)
                    ViewUtils.show(ijkBinding.controllerBottom.btnReplay, true)
                } else {
                    playerViewModel.player?.apply {
                        ViewUtils.show(nextEpisodeButton, true)
                        ViewUtils.show(autoPlayButton, true)
                    }
                }

            } else {

                if (BasePlayerActivity.isDefaultPlayer()) {
                    ViewUtils.hide(ijkBinding.controllerBottom.btnNxtEp, true)
                    ViewUtils.hide(ijkBinding.controllerBottom.btnReplay, true)
                } else {
                    playerViewModel.player?.apply {
                        ViewUtils.hide(nextEpisodeButton, true)
                        ViewUtils.hide(autoPlayButton, true)
                    }
                }

            }

            if (playlist.isNotEmpty()) {

                // Ids are matched ignoring case.
                val index = playlist.indexOfFirst { x ->
                    x.id.equals(id, true)
                }

                // Start from the first item when the opened file is not in the folder list
                currentIndex = if (index == -1) 0 else index

                playCurrent()

            } else {

                // If the folder gave no files, the opened file becomes a one-item playlist.
                currentFileModel?.let { x ->
                    playlist.add(x)
                    playCurrent()
                }

            }

        } ?: run {
            // No model to play, so the activity goes back and finishes.
            onBackPressed()
            finish()
        }

    }

    override fun onDestroy() {
        // Resets the shared companion state so the next launch does not inherit this playlist or
        // position.
        currentFileModel = null

        playlist.clear()

        currentIndex = 0

        super.onDestroy()
    }

    companion object {

        /**
         * Shared by all instances of the activity. onCreate fills these fields and onDestroy
         * clears them.
         */
        var currentFileModel: FileModel? = null
        var playlist = ArrayList<FileModel>()

        var currentIndex: Int = 0
        /**
         * Defaults to video until onCreate copies the model's type.
         */
        var mediaType: String = "type_video"

    }

}
