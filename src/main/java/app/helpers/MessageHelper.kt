package app.helpers

import app.ui.AppToast
import com.velbevel.devplayer.activities.AppActivity

/**
 * Shows a short app-wide message (duration in ms, type 1 success / 2 info / 3 error, text) where
 * no view is at hand, through the app's toast on the application context.
 */
object MessageHelper {
    @JvmStatic
    fun showMessage(duration: Int, type: Int, message: String?) {
        AppToast.create(duration, type, AppActivity.context(), message).show()
    }

    @JvmStatic
    fun show(duration: Int, type: Int, message: String?) = showMessage(duration, type, message)

    @JvmStatic
    fun showSnackbar(duration: Int, type: Int, message: String?) = showMessage(duration, type, message)

    /**
     * A null half becomes the text "null", as Kotlin string concatenation does.
     */
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second
}
