package app.ui

import android.app.ProgressDialog
import android.content.Context

/**
 * Twin of StringDecoder (decode hands the text back as it came, it decodes nothing), and the
 * holder of the one progress dialog the log-in screen shows while a profile is being added.
 */
object Base64Util {

    private var dialog: ProgressDialog? = null

    @JvmStatic
    fun decode(s: String): String = StringDecoder.decode(s)

    @JvmStatic
    fun show(context: Context) {
        // Any earlier dialog is dismissed first, so at most one is held.
        dismiss()
        dialog = ProgressDialog(context).apply {
            // Not cancelable, so only dismiss takes it down.
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun dismiss() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }
}
