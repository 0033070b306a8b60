package app.query

import android.content.Context
import android.content.SharedPreferences
import prefs.PlaybackPrefs
import prefs.RecordingPrefs
import preferences.FolderPreferences

/**
 * The app's main preference file, opened once by the Application. The callers read it under the
 * names prefs, preferences, sharedPreferences and mInstance; all four hold the same file. init also
 * opens the app's other preference files (login profile, recordings list, folders, last played).
 */
object AppPrefs {
    const val NAME = "xtreamplayerPreference_helper"

    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    var sharedPreferences: SharedPreferences? = null

    @JvmField
    var mInstance: SharedPreferences? = null

    /**
     * One editor is shared by every writer. Each apply commits every pending put made through it,
     * including other callers' puts.
     */
    @JvmField
    var editor: SharedPreferences.Editor? = null

    @JvmStatic
    fun init(context: Context) {
        // Must run before any read. Until then every getter returns its default and every save is
        // dropped.
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        preferences = prefs
        sharedPreferences = prefs
        mInstance = prefs
        editor = prefs?.edit()
        LoginPrefs.init(context)
        RecordingPrefs.init(context)
        FolderPreferences.init(context)
        PlaybackPrefs.init(context)
    }

    /**
     * A key stored with another type makes SharedPreferences throw ClassCastException here.
     */
    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = prefs?.getBoolean(key, default) ?: default

    @JvmStatic
    fun getInt(key: String, default: Int): Int = prefs?.getInt(key, default) ?: default

    /**
     * A stored null also falls back to default.
     */
    @JvmStatic
    fun getString(key: String, default: String): String = prefs?.getString(key, default) ?: default

    @JvmStatic
    fun saveBoolean(key: String, value: Boolean) {
        editor?.putBoolean(key, value)?.apply()
    }

    @JvmStatic
    fun saveString(key: String, value: String) {
        editor?.putString(key, value)?.apply()
    }

    /**
     * Same as saveBoolean, under the name some callers use.
     */
    @JvmStatic
    fun setSharedPref(key: String, value: Boolean) = saveBoolean(key, value)

    /** Settings' "hide Live TV" switch; off unless the user set it. */
    @JvmStatic
    fun isLiveTvHidden(): Boolean = getBoolean("hideLiveTv", false)
}
