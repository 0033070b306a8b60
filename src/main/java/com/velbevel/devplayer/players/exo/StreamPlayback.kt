/*
 * Builds one of two players for a stream screen and sets its views as the activity's content. The
 * constructor maps the setting onto BasePlayerActivity.playerName, then inflates either the IJK
 * view binding or the ExoPlayer views with an ExoPlayerController, so only one of ijkViews and
 * controller is set. play and position take the IJK path when ijkViews is set and the controller
 * otherwise; release calls whichever exists.
 */
package com.velbevel.devplayer.players.exo

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import app.query.AppPrefs
import com.velbevel.hulkxtream.R
import databinding.PlayerBinding
import databinding.PlayerViews
import listeners.PlayerStateListener

/**
 * The player of a stream screen, chosen by the player setting [settingKey]: the IJK player view
 * ("Default Player") or ExoPlayer through [ExoPlayerController] (any other choice). It becomes the
 * screen's content view; [listener] hears when an item plays to its end.
 */
class StreamPlayback(
    val activity: BasePlayerActivity,
    settingKey: String,
    listener: PlayerStateListener,
    isLive: Boolean
) {
    /**
     * Set only on the ExoPlayer path.
     */
    var exoViews: PlayerViews? = null
    /**
     * Set only on the IJK path; play uses its presence to choose the player.
     */
    var ijkViews: PlayerBinding? = null
    var controller: ExoPlayerController? = null

    init {
        // A missing preference store or key falls back to "Native Player".
        val setting = AppPrefs.prefs?.getString(settingKey, "Native Player") ?: "Native Player"
        // Only the exact value "Default Player" is kept; any other, such as "ExoPlayer", becomes
        // "Native Player".
        BasePlayerActivity.playerName = if (setting == "Default Player") "Default Player" else "Native Player"
        // The branch is chosen by BasePlayerActivity.isDefaultPlayer(), called after playerName is
        // set.
        if (BasePlayerActivity.isDefaultPlayer()) {
            val views = PlayerBinding.inflate(activity.layoutInflater, null, false)
            activity.setContentView(views.root)
            views.videoView.setActivity(activity)
            views.videoView.binding = views
            views.videoView.setOnCompletionListener { listener.onCompletion() }
            ijkViews = views
        } else {
            val views = PlayerViews.bind(activity.layoutInflater.inflate(R.layout.player_views, null))
            activity.setContentView(views.root)
            // The controller's fields are set before setupControls and createPlayer run, and the
            // player it creates is then attached to the player view.
            val exo = ExoPlayerController()
            exo.activity = activity
            exo.playerViews = views
            exo.stateListener = listener
            exo.trackSelector = DefaultTrackSelector(activity)
            exo.setupControls(isLive)
            exo.player = exo.createPlayer()
            views.view.player = exo.player
            exoViews = views
            controller = exo
        }
    }

    /** Plays [url] from [BasePlayerActivity.seekPosition]. */
    fun play(url: String) {
        val views = ijkViews
        if (views != null) {
            views.videoView.uri = Uri.parse(url)
            // The Long seek position is narrowed to Int for the IJK view.
            views.videoView.pendingSeek = BasePlayerActivity.seekPosition.toInt()
            views.videoView.openVideo()
            views.videoView.start()
        } else {
            // With neither player built, the call does nothing.
            val exo = controller ?: return
            exo.isResumed = true
            exo.player?.removeListener(exo.playerListener)
            exo.loadMediaItem(MediaItem.fromUri(Uri.parse(url)))
        }
    }

    /**
     * Falls back to 0 when no player exists, including after release has cleared the controller's
     * player.
     */
    fun position(): Long =
        ijkViews?.videoView?.currentPosition?.toLong() ?: controller?.player?.currentPosition ?: 0L

    fun release() {
        ijkViews?.videoView?.release(true)
        controller?.player?.release()
        // With the reference cleared, a second release skips ExoPlayer and position returns 0 on
        // that path.
        controller?.player = null
    }
}
