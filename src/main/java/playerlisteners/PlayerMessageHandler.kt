package playerlisteners

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.views.ViewUtils
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper

/**
 * The IJK player view's timer messages: 1 refreshes the progress (every second while the controls
 * show and the video plays), 7 hides the controls, 8 reopens the stream after an error, 9 hides the
 * lock button.
 */
class PlayerMessageHandler(private val helper: IJKPlayerHelper, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                val position = helper.updateProgress()
                if (helper.controlsShown && helper.isPlaying()) {
                    // The delay lands the next tick on the next whole second of playback: at 3400
                    // ms it waits 600 ms. Once the controls hide or playback stops, the loop ends
                    // and must be restarted with message 1.
                    sendEmptyMessageDelayed(1, 1000L - position % 1000)
                }
            }
            7 -> helper.hideControls()
            8 -> {
                // Each restart counts towards the retry budget that onStatusChanged(-1) checks.
                helper.retryCount++
                helper.openVideo()
                // The player reopens first and then starts.
                helper.start()
            }
            9 -> ViewUtils.hide(helper.binding?.lockButton, true)
        }
    }
}
