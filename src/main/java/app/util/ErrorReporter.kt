package app.util

import android.util.Log

/** Reports a caught failure with the place it happened; for now it goes to the Android log. */
object ErrorReporter {

    /**
     * JvmStatic lets Java call ErrorReporter.report directly, without going through INSTANCE.
     */
    @JvmStatic
    fun report(e: Throwable, where: String) {
        Log.e("ErrorReporter", where, e)
    }
}
