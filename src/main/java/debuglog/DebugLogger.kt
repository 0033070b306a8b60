package debuglog

import android.util.Log

/** Debug-level log lines under a tag. */
object DebugLogger {
    /**
     * JvmStatic lets Java call DebugLogger.log without going through INSTANCE.
     */
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
