package app.callbacks

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel

/**
 * Told when a stream of a list is picked (with its category, the list it came from and whether
 * that list is the recent one), and when the list is reset.
 */
interface StreamCallback {
    /**
     * stream and category may be null, but lists is always non-null.
     */
    fun onStreamSelected(
        stream: StreamDataModel?,
        category: CategoryModel?,
        lists: ArrayList<StreamDataModel>,
        fromRecentRecycler: Boolean
    )

    fun onReset()
}
