/*
 * Saves the chosen sort type under "videodetailsort" in the recording preferences, then reloads
 * the recordings.
 */
package app.ui2

import com.velbevel.devplayer.activities.RecordingActivity
import prefs.RecordingPrefs
import sort.SortListener

class RecordingSortListener(
    val activity: RecordingActivity
) : SortListener {

    override fun onSortSelected(sortType: Int) {
        // If the editor is null, nothing is saved, but the recordings still reload.
        RecordingPrefs.editor?.putInt("videodetailsort", sortType)
        RecordingPrefs.editor?.apply()
        activity.reloadRecordings()
    }
}
