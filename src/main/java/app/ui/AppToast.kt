package app.ui

import android.content.Context
import android.widget.Toast

/**
 * The app's toast factory: (duration in ms, type, context, message) gives a Toast the caller shows.
 * Type is 1 success, 2 info, 3 error; durations above two seconds get the long toast. Java callers
 * reach it as AppToast.Companion or AppToast.ToastFactory, Kotlin callers directly; the
 * method names differ by caller but all build the same toast.
 */
class AppToast {
    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_TYPE = 0

        /**
         * Exposes the companion through a field name, so Java callers can reach it.
         */
        @JvmField
        val ToastFactory = this

        /**
         * Type is ignored here; a null message shows empty text. A duration of 2000 gives the
         * short toast and 2001 the long one.
         */
        @JvmStatic
        fun create(duration: Int, type: Int, context: Context, message: String?): Toast =
            Toast.makeText(context, message.orEmpty(), if (duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)

        /**
         * The aliases below all forward to create unchanged.
         */
        @JvmStatic
        fun makeText(duration: Int, type: Int, context: Context, message: String?): Toast =
            create(duration, type, context, message)

        @JvmStatic
        fun makeToast(duration: Int, type: Int, context: Context, message: String?): Toast =
            create(duration, type, context, message)

        @JvmStatic
        fun makeToastLong(duration: Int, type: Int, context: Context, message: String?): Toast =
            create(duration, type, context, message)

        @JvmStatic
        fun show(duration: Int, type: Int, context: Context, message: String?): Toast =
            create(duration, type, context, message)
    }
}
