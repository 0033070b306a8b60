package app.ui2

import com.velbevel.devplayer.activities.RecordingActivity
import prefs.AppPrefs
import sort.SortListener

class RecordingSortListener(
    val activity: RecordingActivity
) : SortListener {

    override fun onSortSelected(sortType: Int) {
        // Both calls are skipped when the editor is null; the sort type then is not saved, but the
        // list still reloads.
        AppPrefs.editor?.putInt("videodetailsort", sortType)
        AppPrefs.editor?.apply()
        activity.reloadRecordings()
    }
}
