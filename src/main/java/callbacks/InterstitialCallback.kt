package callbacks

import com.velbevel.ndplayer.player.FileExoIJKPlayerActivity

/** Resumes the file player once the interstitial before a file could not show (the ad stand-in never shows one). */
class InterstitialCallback(private val activity: FileExoIJKPlayerActivity) {

    fun onAdFailed() {
        // Resuming here keeps a failed ad from leaving playback stopped.
        activity.playLastVideo()
    }
}
