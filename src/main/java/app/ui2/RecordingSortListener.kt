package app.ui2

import com.velbevel.devplayer.activities.RecordingActivity
import prefs.AppPreferences
import sort.SortListener

class RecordingSortListener(
    val activity: RecordingActivity
) : SortListener {

    override fun onSortSelected(sortType: Int) {
        // Both calls are skipped when the editor is null; the sort type then is not saved, but the
        // list still reloads.
        AppPreferences.editor?.putInt("videodetailsort", sortType)
        AppPreferences.editor?.apply()
        activity.reloadRecordings()
    }
}
