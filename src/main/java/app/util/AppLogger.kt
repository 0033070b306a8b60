package app.util

import android.util.Log

/** Writes errors, debug lines and events to the Android log, tagged by the caller's class. */
object AppLogger {

    @JvmStatic
    fun logError(tag: Any, message: String) {
        // The tag is the runtime class of the object passed in, not a string the caller chooses.
        Log.e(tag.javaClass.simpleName, message)
    }

    @JvmStatic
    fun log(tag: Any, message: String) {
        Log.d(tag.javaClass.simpleName, message)
    }

    @JvmStatic
    fun logEvent(event: String, message: String) {
        // Unlike the other two, the event string is used directly as the tag.
        Log.i(event, message)
    }
}
