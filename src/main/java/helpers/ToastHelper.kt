package helpers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Toasts for the view models, built once with the application context. */
class ToastHelper(val context: Context) {
    /** Jobs on a background thread (the restore) toast too: their toast is posted to the main thread. */
    fun showMessage(message: String) {
        // A Toast made on a thread without a Looper throws, so other threads post it to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
        }
    }

    fun showResource(resId: Int) {
        showMessage(context.getString(resId))
    }
}
