/*
 * Records the latest player events in public fields that other code can read at any time: playback
 * position, video id, one kind of error and a buffering flag.
 */
package app.network

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YoutubeStateListener : AbstractYouTubePlayerListener() {
    /**
     * Seconds, as reported by onCurrentSecond; it stays 0 until the first report.
     */
    var currentTime: Float = 0f
    var videoId: String? = null
    /**
     * Only an HTML_5_PLAYER error is ever stored here, and nothing in this class clears it.
     */
    var error: PlayerConstants.PlayerError? = null
    /**
     * True from a PLAYING state until the next PAUSED or ENDED state.
     */
    var buffering: Boolean = false
    var ready: Boolean = false

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        // Other states leave buffering unchanged.
        when (state) {
            PlayerConstants.PlayerState.ENDED, PlayerConstants.PlayerState.PAUSED -> buffering = false
            PlayerConstants.PlayerState.PLAYING -> buffering = true
            else -> {}
        }
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        // Any other error leaves the previously stored value in place.
        if (error == PlayerConstants.PlayerError.HTML_5_PLAYER) {
            this.error = error
        }
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {        this.videoId = videoId
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, currentTime: Float) {
        this.currentTime = currentTime
    }
}
