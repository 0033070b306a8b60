/*
 * When the dialog completes, passes the dashboard activity to the shared dashboard action handler.
 */
package app.ui2

import app.ui.AppUtils
import com.velbevel.devplayer.activities.DashboardActivity
import app.callbacks.DialogCallback

class DashboardActionListener(
    val activity: DashboardActivity
) : DialogCallback {

    override fun onComplete() {
        AppUtils.handleDashboardAction(this.activity)
    }
}
