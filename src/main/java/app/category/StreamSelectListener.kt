/*
 * Opens the player for a selected stream, passing its category id and the fragment's stream type;
 * the launch happens only when AppUtils.isGenuineApp() holds and the isActive preference is true.
 */
package app.category

import app.callbacks.StreamCallback
import app.query.AppPrefs
import app.ui.AppUtils
import app.ui.PlayerLauncher
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import java.util.ArrayList

class StreamSelectListener(private val fragment: StreamCategoryFragment) : StreamCallback {

    override fun onStreamSelected(
        stream: StreamDataModel?,
        category: CategoryModel?,
        lists: ArrayList<StreamDataModel>,
        fromRecentRecycler: Boolean
    ) {

        // A missing preference store or an unset key both count as active.
        if (AppUtils.isGenuineApp() && AppPrefs.preferences?.getBoolean("isActive", true) ?: true) {
            PlayerLauncher.startPlayer(
                fragment.requireContext(),
                stream,
                category?.categoryId,
                fragment.streamType
            )
        }
    }

    override fun onReset() {
    }
}
