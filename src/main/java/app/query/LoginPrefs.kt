package app.query

import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in profile's preference file (name, username, password, url, login_type, expdate),
 * kept apart from the settings so a new login can clear it whole. Opened by AppPrefs.init.
 */
object LoginPrefs {
    const val NAME = "xtreamplayerLogin_helper"

    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    var sharedPreferences: SharedPreferences? = null

    /**
     * Clearing through this editor leaves the main settings file untouched.
     */
    @JvmField
    var editor: SharedPreferences.Editor? = null

    @JvmStatic
    fun init(context: Context) {
        // Called from AppPrefs.init. Until then every field here is null.
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        preferences = prefs
        sharedPreferences = prefs
        editor = prefs?.edit()
    }
}
