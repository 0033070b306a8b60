package app.query

import android.content.Context
import android.content.SharedPreferences

/** The app's main preference file, opened once by the Application. */
object AppPrefs {
    const val NAME = "xtreamplayerPreference_helper"

    @JvmStatic
    var prefs: SharedPreferences? = null

    @JvmStatic
    var editor: SharedPreferences.Editor? = null

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        editor = prefs?.edit()
    }

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = prefs?.getBoolean(key, default) ?: default
}
