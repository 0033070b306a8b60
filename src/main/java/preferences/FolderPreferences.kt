/*
 * Holds the folders screen's preference file and a shared editor as static fields.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The folders screen's preference file (folderviewtype, foldersort). Opened by
 * app.query.AppPrefs.init.
 */
object FolderPreferences {
    const val NAME = "folderPreference_helper"

    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        // Both fields stay null until init runs; values written through the shared editor persist
        // only once apply or commit is called.
        editor = prefs?.edit()
    }
}
