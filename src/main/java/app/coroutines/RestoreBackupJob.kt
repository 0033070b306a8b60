/*
 * Restores app data from a JSON backup in the background. RestoreBackupJob marks the restore as
 * loading, then launches the restore block on the repository's IO dispatcher with every section
 * turned on. The block reads the text from the content Uri if one is given, or else from the file
 * path. It drops everything before the first brace and parses the rest as a JSON object. The
 * repository must accept the multi_users array before any optional section is written, and the
 * outcome is posted to restoreResult as true or false.
 */
package app.coroutines

import android.net.Uri
import com.velbevel.devplayer.viewmodels.BackUpViewModel
import com.velbevel.hulkxtream.R
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Restores the selected sections of a backup, read from [uri] or else from [path],
 * and posts whether it succeeded to restoreResult.
 */
private fun restore(
    uri: Uri?,
    model: BackUpViewModel,
    restoreFavorites: Boolean,
    restorePlaylists: Boolean,
    restoreRecentWatches: Boolean,
    restoreExternalPlayer: Boolean,
    restoreParentalControl: Boolean,
    restoreSettings: Boolean,
    path: String
): suspend CoroutineScope.() -> Unit = {
    val repository     = model.repository

    var jsonString = ""
    if (uri != null) {
        try {
            // The Uri branch reads through the content resolver as UTF-8, and use closes the
            // reader even if reading throws.
            val reader     = BufferedReader(InputStreamReader(model.contentResolver.openInputStream(uri), "UTF-8"))
            val sb         = StringBuilder()
            var line: String?
            reader.use {
                // readLine drops line endings, so lines are joined with no separator; line breaks
                // between JSON tokens carry no meaning, so the parse still works.
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
            }
            // Text before the first brace is dropped: "hdr{"multi_users":[]}" gives index 3 and
            // keeps {"multi_users":[]}. With no brace, indexOf returns -1, substring throws, and
            // the catch leaves jsonString empty.
            val startIndex = sb.indexOf("{")
            jsonString     = sb.substring(startIndex)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            e.message
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to show
            // the low-memory message.
            model.toast.showMessage("Low Memory")
        } catch (e: Exception) {
            e.printStackTrace()
            model.toast.showResource(R.string.unable_to_restore)
        }
    } else {
        try {
            // The same read-and-trim as the Uri branch, but from the local file at path.
            val fileReader = BufferedReader(InputStreamReader(FileInputStream(path), "UTF-8"))
            val sb         = StringBuilder()
            var line: String?
            fileReader.use {
                while (fileReader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
            }
            val startIndex = sb.indexOf("{")
            jsonString     = sb.substring(startIndex)
        } catch (e: Exception) {
            e.printStackTrace()
            model.toast.showResource(R.string.unable_to_restore)
        }
    }

    if (jsonString.isEmpty()) {
        // An empty string means reading failed or produced nothing, so no parse is tried and the
        // result is false.
        model.restoreResult.postValue(false)
    } else {
        try {
            val jSONObjectEntries = JSONObject(jsonString)
            // A backup without multi_users is rejected before any table is touched.
            if (!jSONObjectEntries.has("multi_users")) {
                model.restoreResult.postValue(false)
            } else {
                val restoreMultiUsers = jSONObjectEntries.getJSONArray("multi_users")
                    // Optional sections are written only after the repository accepts the user
                    // list; if it returns false, nothing else is restored.
                    if (repository.restoreMultiUsers(restoreMultiUsers)) {
                        // Favorites has no try of its own, so a failure here reaches the outer
                        // catch, posts false and skips all later sections.
                        if (restoreFavorites && jSONObjectEntries.has("table_favorite")) {
                            val restoreFavorites = jSONObjectEntries.getJSONArray("table_favorite")
                                repository.restoreTable(restoreFavorites, "favourite")
                        }
                        // Each later section runs in its own try, so a failing section is only
                        // logged and the rest still run; a missing key is skipped without notice.
                        if (restorePlaylists) {
                            try {
                                if (jSONObjectEntries.has("table_playlist_stream")) {
                                    val restorePlaylists = jSONObjectEntries.getJSONArray("table_playlist_stream")
                                        repository.restoreTable(restorePlaylists, "playlist")
                                }
                                if (jSONObjectEntries.has("table_playlist_categories")) {
                                    val restorePlaylists2 = jSONObjectEntries.getJSONArray("table_playlist_categories")
                                        repository.restoreNamedTable(restorePlaylists2, "table_playlist_categories")
                                }
                            } catch (e3: Exception) {
                                e3.printStackTrace()
                            }
                        }
                        if (restoreRecentWatches) {
                            try {
                                if (jSONObjectEntries.has("table_recent_watches")) {
                                    val jsonArray2 = jSONObjectEntries.getJSONArray("table_recent_watches")
                                    repository.restoreTable(jsonArray2, "recent_watch_movie")
                                }
                                if (jSONObjectEntries.has("table_series_recent_watch")) {
                                    val jsonArray3 = jSONObjectEntries.getJSONArray("table_series_recent_watch")
                                    repository.restoreSeriesRecentTable(jsonArray3)
                                }
                            } catch (e4: Exception) {
                                e4.printStackTrace()
                            }
                        }
                        if (restoreExternalPlayer) {
                            try {
                                if (jSONObjectEntries.has("table_external_player")) {
                                    val jArrayExternalPlayer = jSONObjectEntries.getJSONArray("table_external_player")
                                        repository.restoreExternalPlayerTable(jArrayExternalPlayer)
                                }
                            } catch (e6: Exception) {
                                e6.printStackTrace()
                            }
                        }
                        if (restoreParentalControl) {
                            try {
                                if (jSONObjectEntries.has("table_parental_control")) {
                                    val jArrayParentalControl = jSONObjectEntries.getJSONArray("table_parental_control")
                                        repository.restoreNamedTable(jArrayParentalControl, "table_parental_control")
                                }
                            } catch (e7: Exception) {
                                e7.printStackTrace()
                            }
                        }
                        if (restoreSettings) {
                            try {
                                if (jSONObjectEntries.has("settings")) {
                                    val jSONObjectSettings = jSONObjectEntries.getJSONObject("settings")
                                        repository.restoreSettingsTable(jSONObjectSettings)
                                }
                            } catch (e8: Exception) {
                                e8.printStackTrace()
                            }
                        }
                        // True is posted once the user list is restored, even if some optional
                        // sections failed or were absent.
                        model.restoreResult.postValue(true)
                    } else {
                        model.restoreResult.postValue(false)
                    }
                }
        } catch (e9: Exception) {
            // Catches parse errors from JSONObject and getJSONArray, and any failure from
            // restoreMultiUsers or the favorites table.
            e9.printStackTrace()
            model.restoreResult.postValue(false)
        }
    }
}

/** Restores every section of the backup at [uri] (or the file at [path]) on the IO dispatcher. */
fun RestoreBackupJob(model: BackUpViewModel, uri: Uri?, path: String): Job {
    // Loading is flagged on the calling thread before the launch, so observers see it before any
    // work starts.
    model.isRestoreLoading.value = true
    // The returned Job lets the caller cancel or await the restore; viewModelScope also cancels it
    // when the view model is cleared.
    return model.viewModelScope.launch(
        model.repository.dispatcherProvider.io,
        block = restore(uri, model, true, true, true, true, true, true, path)
    )
}
