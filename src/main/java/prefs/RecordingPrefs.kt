/*
 * Holds the recordings screen's preference file and one shared editor as static fields.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The recordings screen's preference file (videodetailviewtype, videodetailsort). Opened by
 * app.query.AppPrefs.init.
 */
object RecordingPrefs {
    const val NAME = "videoDetailPreference_helper"

    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    @JvmStatic
    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        // Both fields stay null until init runs; callers must use safe calls and call apply or
        // commit on the editor to persist.
        editor = preferences?.edit()
    }
}
