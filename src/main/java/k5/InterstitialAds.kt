package k5

import android.app.Activity
import callbacks.InterstitialCallback

/**
 * Stand-in for the interstitial ad service (no ad SDK is served here): it shows no ad and takes
 * the callback's failed path at once, so playback goes on.
 */
object InterstitialAds {
    @JvmStatic
    fun show(activity: Activity, name: String?, callback: InterstitialCallback) {
        // The callback runs synchronously, before show returns, so callers must be ready for it.
        callback.onAdFailed()
    }
}
