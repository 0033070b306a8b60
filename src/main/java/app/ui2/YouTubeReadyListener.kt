package app.ui2

import com.velbevel.devplayer.activities.YouTubePlayerActivity

/**
 * Loads the activity's video at position zero.
 */
class YouTubeReadyListener(val activity: YouTubePlayerActivity) : ib.a_2() {

    override fun c(youTubePlayer: hb.e_2) {
        // The video id is read only once the player is ready, so it must already be set on the
        // activity.
        youTubePlayer.d(activity.videoId, 0.0f)
    }
}
