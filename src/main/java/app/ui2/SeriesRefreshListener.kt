/*
 * When a rename is confirmed, reloads the seasons on the series detail screen.
 */
package app.ui2

import com.velbevel.devplayer.activities.SeriesDetailActivity
import listeners.OnRenameConfirmListener

class SeriesRefreshListener(
    val activity: SeriesDetailActivity
) : OnRenameConfirmListener {

    override fun onRenameConfirmed() {
        activity.reloadSeasons()
    }
}
