package app.helper

import android.content.ContentValues
import app.query.AppPrefs
import app.query.LoginPrefs
import app.query.MultiUserDatabase
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.UserAuthModelClass

/** Saved login profiles (multi_users) and the signed-in account's preferences. */
class ProfileHelper(private val database: MultiUserDatabase) {

    /** Whether a profile with the same type, username, password and server is saved. */
    fun exists(user: MultiUserDBModel): Boolean =
        database.readableDatabase.rawQuery(
            "SELECT userid FROM multi_users WHERE type=? AND p1=? AND p2=? AND p3=?",
            arrayOf(user.type, user.p1, user.p2, user.p3)
        ).use { it.moveToFirst() }

    /** Saves the profile and returns its new userid. */
    fun insert(user: MultiUserDBModel): Long {
        val values = ContentValues()
        values.put("name", user.name)
        values.put("p1", user.p1)
        values.put("p2", user.p2)
        values.put("p3", user.p3)
        values.put("type", user.type)
        // insert returns -1 instead of throwing when the row cannot be written.
        return database.writableDatabase.insert("multi_users", null, values)
    }

    /**
     * Makes [user] the signed-in account: its profile (name, username, password, url, expdate)
     * replaces the last one, its userid (none for a profile not saved) becomes the current user's,
     * the login type becomes "xtream code api" and the sort settings start over, as ValidateM3uJob
     * does for a playlist.
     */
    fun saveAccount(user: MultiUserDBModel, info: UserAuthModelClass.UserAuth) {
        // Nothing is written when the editor is null.
        LoginPrefs.editor?.run {
            // clear() drops every key of the previous login, so nothing from it survives next to
            // the new values.
            clear()
            putString("name", user.name)
            putString("username", user.p1)
            putString("password", user.p2)
            putString("url", user.p3)
            // Fields missing from the answer are stored as empty strings rather than left absent.
            putString("expdate", info.expDate ?: "")
            putString("status", info.status ?: "")
            putString("max_connections", info.maxConnections ?: "")
            apply()
        }
        AppPrefs.editor?.run {
            // "0" is written for all three sort keys, so each list starts in its first order.
            putString("LiveSort", "0")
            putString("VODSort", "0")
            putString("SeriesSort", "0")
            putString("login_type", "xtream code api")
            putString("userId", user.userid)
            apply()
        }
    }
}
