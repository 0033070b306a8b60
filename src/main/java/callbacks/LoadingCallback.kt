package callbacks

import android.view.View
import com.velbevel.devplayer.tmdb.activities.PersonCastInfoActivity

/** Shows the person screen's progress indicator while loading is true. */
class LoadingCallback(val activity: PersonCastInfoActivity) : (Boolean?) -> Unit {

    override fun invoke(value: Boolean?) {
        // Null is treated as false, so an unknown state hides the indicator.
        activity.binding.progressBar.visibility = if (value == true) View.VISIBLE else View.GONE
    }
}
