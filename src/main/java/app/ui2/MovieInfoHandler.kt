package app.ui2

import android.app.Activity
import androidx.lifecycle.Observer
import app.ui.ProgressDialogUtils

/** Shows the blocking spinner over [activity] while the movie detail loads, and takes it down after. */
class MovieInfoHandler(val activity: Activity) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        // Only true shows the spinner. Both false and null hide it.
        if (value == true) {
            ProgressDialogUtils.show(activity)
        } else {
            ProgressDialogUtils.hide()
        }
    }
}
