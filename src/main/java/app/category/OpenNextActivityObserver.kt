/*
 * After login, opens MultiUserActivity when the value is true and ImportActivity otherwise. It
 * then finishes the current activity. If the fragment is detached, nothing starts.
 */
package app.category

import android.content.Intent
import com.velbevel.devplayer.activities.ImportActivity
import com.velbevel.devplayer.activities.MultiUserActivity

class OpenNextActivityObserver(

    private val fragment: LoginFragment

) : (Boolean) -> Unit {

    override fun invoke(isMultiUser: Boolean) {
        val intent = if (isMultiUser) {
            Intent(fragment.activity, MultiUserActivity::class.java)
        } else {
            Intent(fragment.activity, ImportActivity::class.java)
        }
        // Start the next screen as a fresh task, clearing the current one
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        fragment.activity?.startActivity(intent)
        // Finishing after starting the next screen removes the login activity even if the task
        // flags do not already do so.
        fragment.activity?.finish()
    }
}
