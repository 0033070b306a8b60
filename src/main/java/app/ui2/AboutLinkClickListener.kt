package app.ui2

import app.listeners.AboutItemListener
import com.velbevel.devplayer.activities.AboutActivity

/**
 * Forwards item clicks on the about screen to the activity.
 */
class AboutLinkClickListener(val activity: AboutActivity) : AboutItemListener {

    override fun onItemClick(type: String) {
        // The type string is passed through unchanged, and the activity decides what it opens.
        activity.createItemClick(type)
    }
}
