/*
 * A spinner listener that turns the selected text white and saves the chosen external player for
 * catch-up. It looks up the model in the activity's externalPlayerList by position and stores its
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

class CatchupPlayerSelectionListener(val activity: PlayerSelectionActivity): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        try {
            // A null parent or a non-TextView first child makes the cast throw; the catch logs it
            // and the save still happens.
            val tv = parent?.getChildAt(0) as TextView
            tv.setTextColor(Color.WHITE)
        }catch (e: Exception){
            e.printStackTrace()
        }

        // position must be a valid index into externalPlayerList, or this line throws outside any
        // catch.
        val model = activity.externalPlayerList[position] as ExternalPlayerModelClass
        AppPrefs.editor?.apply {
            putString("catchup_player_name", model.appName)
            apply()
        }
        // The two apply calls are separate writes, and if editor is null neither key is saved.
        AppPrefs.editor?.apply {
            putString("catchup_player_package_name", model.packageName)
            apply()
        }
    }

    /**
     * Clearing the selection leaves the stored catch-up player unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
