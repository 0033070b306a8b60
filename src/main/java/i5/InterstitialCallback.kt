package i5

import com.velbevel.ndplayer.player.FileExoIJKPlayerActivity

/** Resumes the file player once the interstitial before a file is closed or could not show. */
class InterstitialCallback(private val activity: FileExoIJKPlayerActivity) {

    fun onAdDismissed() {
        activity.playLastVideo()
    }

    fun onAdFailed() {
        activity.playLastVideo()
    }
}
