package helpers

import android.content.Context
import android.widget.Toast

/** Toasts for the view models, built once with the application context. */
class ToastHelper(val context: Context) {
    fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showResource(resId: Int) {
        showMessage(context.getString(resId))
    }
}
