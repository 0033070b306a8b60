/*
 * Once the embedded player reports it is ready, plays the host activity's video from the start,
 * using an empty id when videoId is null.
 */
package app.ui2

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.velbevel.devplayer.activities.YouTubePlayerActivity

/**
 * Loads the activity's video at position zero.
 */
class YouTubeReadyListener(val activity: YouTubePlayerActivity) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        youTubePlayer.loadVideo(activity.videoId.orEmpty(), 0.0f)
    }
}
