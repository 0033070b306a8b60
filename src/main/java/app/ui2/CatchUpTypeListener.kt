/*
 * Applies the chosen catch-up type to the activity, then closes the dialog the choice came from.
 */
package app.ui2

import android.app.Dialog
import com.velbevel.devplayer.activities.CatchUpActivity
import profile.ProfileItemListener

class CatchUpTypeListener(
    val activity: CatchUpActivity,
    val dialog: Dialog
) : ProfileItemListener {

    override fun onItemSelected(type: String) {
        activity.applyType(type)
        dialog.dismiss()
    }
}
