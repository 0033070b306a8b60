package com.velbevel.devplayer.activities

import android.os.Bundle
import android.view.ViewGroup
import app.ui2.ImmersiveActivity
import app.ui2.YouTubeReadyListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.velbevel.hulkxtream.R

/** Plays a YouTube trailer: the "video_id" extra of the opener, in the YouTube player view. */
class YouTubePlayerActivity : ImmersiveActivity() {

    /** Id of the YouTube video to play. */
    @JvmField
    var videoId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_you_tube_player)
        videoId = intent.getStringExtra("video_id")
        val player = YouTubePlayerView(this)
        // Automatic initialization must be off for the explicit initialize() below; the library
        // throws if both are used.
        player.enableAutomaticInitialization = false
        findViewById<ViewGroup>(R.id.playerContainer).addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // As a lifecycle observer, the view releases the player when the activity is destroyed.
        lifecycle.addObserver(player)
        player.initialize(YouTubeReadyListener(this))
    }
}
