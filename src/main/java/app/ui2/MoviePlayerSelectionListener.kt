/*
 * A spinner listener that turns the selected text white and saves the chosen external player for
 * movies. It looks up the model in the activity's externalPlayerList by position and stores its
 * app name and package name in shared preferences.
 */
package app.ui2

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.query.AppPrefs
import com.velbevel.devplayer.activities.PlayerSelectionActivity
import com.velbevel.devplayer.models.ExternalPlayerModelClass

class MoviePlayerSelectionListener(val activity: PlayerSelectionActivity) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // A null parent or a non-TextView first child makes the cast throw; the catch logs it and
        // the save still happens.
        try {
            (parent?.getChildAt(0) as TextView).setTextColor(Color.WHITE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // position must be a valid index into externalPlayerList, and the element must be an
        // ExternalPlayerModelClass.
        val item: ExternalPlayerModelClass =
            activity.externalPlayerList[position] as ExternalPlayerModelClass

        AppPrefs.editor?.apply {
            putString("movie_player_name", item.appName)
            apply()
        }

        AppPrefs.editor?.apply {
            // This key starts with a capital M, unlike the name key, and any reader must use the
            // exact same spelling.
            putString("Movie_player_package_name", item.packageName)
            apply()
        }
    }

    /**
     * Clearing the selection leaves the saved movie player unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
