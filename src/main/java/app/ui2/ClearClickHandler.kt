/*
 * On click, clears the cache and resets the activity's data only when clearing reports success.
 */
package app.ui2

import android.view.View
import app.ui.AppUtils
import com.velbevel.devplayer.activities.ClearActivity

class ClearClickHandler(
    val activity: ClearActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (AppUtils.clearCache(activity, true)) {
            activity.clearData()
        }
    }
}
