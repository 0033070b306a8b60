package app.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * One app-wide blocking spinner: show puts a non-cancelable progress dialog over the activity
 * (replacing any shown before), hide takes it down. Nothing is shown over a finishing activity.
 */
object ProgressDialogUtils {
    private var dialog: Dialog? = null

    @JvmStatic
    fun show(activity: Activity) {
        // Any earlier dialog is taken down first, even when nothing new is shown.
        hide()
        if (activity.isFinishing) return
        dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(activity))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    @JvmStatic
    fun hide() {
        // Any exception from dismiss is swallowed, and the reference is cleared either way.
        try {
            dialog?.takeIf { it.isShowing }?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog = null
    }
}
