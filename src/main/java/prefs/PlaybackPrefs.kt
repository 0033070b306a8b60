package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The file player's last-played preference file (lastplayvideoid, lastplayvideofolder). Opened by
 * app.query.AppPrefs.init.
 */
object PlaybackPrefs {
    const val NAME = "lastPlayPreference_helper"

    @JvmField
    var editor: SharedPreferences.Editor? = null

    @JvmStatic
    fun init(context: Context) {
        // No reader is kept, so this object only writes the file.
        editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
    }
}
