package app.network

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YoutubeStateListener : AbstractYouTubePlayerListener() {
    var currentTime: Float = 0f
    var videoId: String? = null
    var quality: PlayerConstants.PlayerError? = null
    var buffering: Boolean = false
    var ready: Boolean = false

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        // This matches on enum ordinals, so reordering the constants of PlayerState changes which states set
        // or clear buffering. Other states leave it unchanged.
        when (state.ordinal) {
            2, 4 -> buffering = false
            3 -> buffering = true
            else -> {}
        }
    }

    override fun onError(youTubePlayer: YouTubePlayer, quality: PlayerConstants.PlayerError) {
        // Any other quality leaves the previously stored value in place.
        if (quality == PlayerConstants.PlayerError.HTML_5_PLAYER) {
            this.quality = quality
        }
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {        this.videoId = videoId
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, currentTime: Float) {
        this.currentTime = currentTime
    }
}
