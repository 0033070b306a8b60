package app.network

import hb.c_2
import hb.d
import hb.e_2
import ib.a_2

class YoutubeStateListener : a_2() {
    var currentTime: Float = 0f
    var videoId: String? = null
    var quality: c_2? = null
    var buffering: Boolean = false
    var ready: Boolean = false

    override fun d(youTubePlayer: e_2, state: d) {
        // This matches on enum ordinals, so reordering the constants of d changes which states set
        // or clear buffering. Other states leave it unchanged.
        when (state.ordinal) {
            2, 4 -> buffering = false
            3 -> buffering = true
            else -> {}
        }
    }

    override fun f(youTubePlayer: e_2, quality: c_2) {
        // Any other quality leaves the previously stored value in place.
        if (quality == c_2.HTML_5_PLAYER) {
            this.quality = quality
        }
    }

    override fun h(youTubePlayer: e_2, videoId: String) {        this.videoId = videoId
    }

    override fun j(youTubePlayer: e_2, currentTime: Float) {
        this.currentTime = currentTime
    }
}
