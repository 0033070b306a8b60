/*
 * Loads live streams, stores EPG rows for them only when the list is non-empty, saves an EPG
 * status flag in shared preferences, then posts completion through the view model's observable
 * fields.
 */
package app.coroutines

import android.content.SharedPreferences
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.ImportViewModel
import app.query.AppPrefs
import java.util.ArrayList

internal suspend fun ImportViewModel.handleEpgJob(){
    val streamList = repository.getLiveStreams() as ArrayList<StreamDataModel>
    // epgFetched is posted before the insert runs.
    this.epgFetched.postValue(true)
    if (streamList.isNotEmpty()) {
        repository.insertEpgAll(streamDataModel = streamList)
    }
    // A null editor skips the flag, but completion is still posted.
    val editor: SharedPreferences.Editor? = AppPrefs.editor
    if (editor != null) {
        editor.putBoolean("epg_api_status", true)
        editor.apply()
    }
    this.epgCompleted.postValue(true)
}
