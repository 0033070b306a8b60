package com.velbevel.devplayer.activities

import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.ExoPlayerController
import com.velbevel.devplayer.viewmodels.PlayerViewModel
import com.velbevel.hulkxtream.R
import controls.ControlsVisibilityListener
import databinding.PlayerBinding
import databinding.PlayerViews
import listeners.PlayerStateListener

/**
 * Base of the local-file player. It hosts one of two players, chosen by
 * [BasePlayerActivity.isDefaultPlayer]: the IJK player view ([ijkBinding], "Default Player") or
 * ExoPlayer through [ExoPlayerController] ([exoBinding], any other choice). The subclass sets
 * the content view, keeps the playlist and decides what plays next; whenever a file is left
 * (played to its end, skipped, or the screen stops) [playFromPosition] gets its position.
 */
abstract class BaseMediaPlayerActivity : BasePlayerActivity(), PlayerStateListener,
    ControlsVisibilityListener {

    /** Holds the ExoPlayer controls ([PlayerViewModel.player]) and the playback speed. */
    val playerViewModel: PlayerViewModel by viewModels()

    /**
     * Lazy: only the chosen player's views are ever inflated. Both are inflated without a parent,
     * and the subclass places them.
     */
    val exoBinding: PlayerViews by lazy {
        PlayerViews.bind(layoutInflater.inflate(R.layout.player_views, null))
    }

    val ijkBinding: PlayerBinding by lazy { PlayerBinding.inflate(layoutInflater, null, false) }

    /** When false, each new file starts at normal speed. */
    var speedEnabled: Boolean = false

    /** True while the player moves on by itself because a file played to its end. */
    var autoPlayNext: Boolean = false

    /**
     * Guards setPlaying, onStop and onDestroy, so they do nothing before setupPlayer has run or
     * after release.
     */
    private var playerReady = false

    abstract fun playFromPosition(position: Long, isNext: Boolean)

    abstract fun onControlsShown()

    abstract fun onControlsHidden()

    abstract fun playNext()

    abstract fun playPrevious()

    abstract fun onLockChanged()

    abstract fun onSpeedChanged(currentSpeedIndex: Int)

    /** Wires the chosen player to this screen. Call after the content view is set. */
    fun setupPlayer() {
        if (isDefaultPlayer()) {
            val videoView = ijkBinding.videoView
            videoView.setActivity(this)
            videoView.binding = ijkBinding
            videoView.controlsListener = this
            videoView.setOnCompletionListener { onCompletion() }
            ijkBinding.controllerBottom.btnNxtEp.setOnClickListener {
                // The next-episode button passes isNext true but leaves autoPlayNext unchanged,
                // unlike onCompletion.
                playFromPosition(currentPosition(), true)
            }
            ijkBinding.controllerBottom.btnReplay.setOnClickListener { videoView.seekTo(0) }
            ijkBinding.controllerBottom.btnScreenRotation.setOnClickListener { videoView.onRotateClick() }
            ijkBinding.controllerBottom.llLock.setOnClickListener {
                videoView.toggleLock()
                onLockChanged()
            }
        } else {
            // The controller is fully configured, speed included, before its player is created and
            // attached to the view.
            val controller = ExoPlayerController()
            controller.activity = this
            controller.playerViews = exoBinding
            controller.stateListener = this
            controller.trackSelector = DefaultTrackSelector(this)
            controller.speedFactor = playerViewModel.playbackSpeed
            controller.setupControls(false)
            controller.player = controller.createPlayer()
            exoBinding.view.player = controller.player
            // Stored in the view model so playMedia, currentPosition, setPlaying and onDestroy can
            // reach it.
            playerViewModel.player = controller
        }
        // Set only after one of the two players is wired.
        playerReady = true
    }

    /**
     * Plays the file at [path]. [playState] 1 starts playback at once, any other value only
     * prepares it; [seekPosition] is where to start, null for the beginning.
     */
    fun playMedia(path: String?, playState: Int, seekPosition: Long?) {
        if (path == null) return
        // The shared seek position is stored for either player; null is stored as 0.
        seekPosition(seekPosition ?: 0L)
        if (isDefaultPlayer()) {
            val videoView = ijkBinding.videoView
            videoView.uri = Uri.parse(path)
            // Truncated to Int. Positions above 2,147,483,647 ms (about 24.8 days) do not fit.
            videoView.pendingSeek = (seekPosition ?: 0L).toInt()
            videoView.openVideo()
            if (playState == 1) videoView.start()
        } else {
            // Without a controller, before setupPlayer or after onDestroy, nothing is loaded.
            val controller = playerViewModel.player ?: return
            controller.isResumed = true
            controller.speedFactor = playerViewModel.playbackSpeed
            // loadMediaItem adds the controller's listener again; one copy is kept, so an ended
            // file is reported once.
            controller.player?.removeListener(controller.playerListener)
            controller.loadMediaItem(MediaItem.fromUri(Uri.parse(path)))
            // Only playState 1 starts playback; any other value leaves the item prepared but
            // paused.
            controller.player?.playWhenReady = playState == 1
        }
    }

    private fun seekPosition(position: Long) {
        BasePlayerActivity.seekPosition = position
    }

    fun currentPosition(): Long =
        if (isDefaultPlayer()) {
            ijkBinding.videoView.currentPosition.toLong()
        } else {
            // 0 when there is no controller or no player.
            playerViewModel.player?.player?.currentPosition ?: 0L
        }

    fun setVideoTitle(videoTitle: String) {
        title = videoTitle
        playerViewModel.player?.nameText?.text = videoTitle
    }

    fun hideControls() {
        if (isDefaultPlayer()) {
            ijkBinding.videoView.hideControls()
        } else {
            playerViewModel.player?.hideControlViews()
        }
    }

    fun togglePlayerControls() {
        if (isDefaultPlayer()) {
            val videoView = ijkBinding.videoView
            if (videoView.isControlsVisible()) videoView.hideControls() else videoView.showControls()
        } else {
            val playerView = exoBinding.view
            if (playerView.isControllerFullyVisible) playerView.hideController() else playerView.showController()
        }
    }

    /** A file played to its end: the player moves on by itself. */
    override fun onCompletion() {
        autoPlayNext = true
        // isNext true: the subclass stores this position and moves on to the next file.
        playFromPosition(currentPosition(), true)
    }

    override fun onVisibilityChange(visibility: Int) {
        onVisibilityChanged(visibility)
    }

    override fun onVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) onControlsShown() else onControlsHidden()
    }

    override fun setPlaying(playing: Boolean) {
        // Calls before setupPlayer are ignored.
        if (!playerReady) return
        if (isDefaultPlayer()) {
            if (playing) ijkBinding.videoView.start() else ijkBinding.videoView.pause()
        } else {
            playerViewModel.player?.player?.playWhenReady = playing
        }
    }

    override fun onStop() {
        // The position of the file being left is stored; the playlist stays where it is.
        if (playerReady) {
            // isNext false: the position is stored, but the playlist does not advance.
            playFromPosition(currentPosition(), false)
        }
        super.onStop()
    }

    override fun onDestroy() {
        if (playerReady) {
            if (isDefaultPlayer()) {
                ijkBinding.videoView.release(true)
            } else {
                playerViewModel.player?.player?.release()
                // Cleared so that a later playMedia returns early instead of reaching a released
                // player.
                playerViewModel.player = null
            }
            // Reset so the release runs once and the lifecycle hooks stop acting.
            playerReady = false
        }
        super.onDestroy()
    }
}
