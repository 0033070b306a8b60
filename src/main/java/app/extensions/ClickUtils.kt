package app.extensions

import android.os.SystemClock
import android.view.View

/**
 * Click helpers. Every form attaches the given handler; a second tap within 600 ms of the last one
 * handled on the same view is dropped, so a double tap does not open a screen twice.
 */
object ClickUtils {
    private const val MIN_INTERVAL_MS = 600L

    @JvmStatic
    fun setOnSafeClickListener(view: View?, action: (View) -> Unit) {
        // Kept per call, so each view has its own last-click time; setting again replaces the
        // listener and resets it.
        var lastClick = 0L
        view?.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            // Measured with elapsedRealtime, so changes to the wall clock cannot block taps.
            if (now - lastClick >= MIN_INTERVAL_MS) {
                lastClick = now
                action(v)
            }
        }
    }

    @JvmStatic
    fun onClick(view: View?, action: (View) -> Unit) = setOnSafeClickListener(view, action)

    @JvmStatic
    fun setClickListener(view: View?, action: (View) -> Unit) = setOnSafeClickListener(view, action)

    @JvmStatic
    fun setClickAction(view: View?, action: (View) -> Unit) = setOnSafeClickListener(view, action)
}
