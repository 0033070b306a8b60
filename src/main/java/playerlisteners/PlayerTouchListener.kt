package playerlisteners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper

/** Touches on the IJK player go to its gesture detector; lifting the finger hides the gesture
 * panels. */
class PlayerTouchListener(private val helper: IJKPlayerHelper) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Every event reaches the gesture detector, including the final lift.
        helper.gestureDetector?.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            helper.hideGestureOverlays()
        }
        // Returning true for every event, down included, keeps the rest of the gesture coming to
        // this listener.
        return true
    }
}
