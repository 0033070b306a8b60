package app.repository

import android.database.sqlite.SQLiteDatabase
import app.common.DispatcherProvider
import app.helper.BackupHelper
import app.query.AppPrefs
import app.query.CategoryDatabase
import app.query.ExternalPlayerDatabase
import app.query.MultiUserDatabase
import app.query.ParentalControlDatabase
import app.query.RecentWatchDatabase
import app.query.StreamDatabase
import org.json.JSONArray
import org.json.JSONObject

/**
 * Restores the sections of a backup file (users, favourites, playlists, recent watches,
 * external players, parental control, settings) into the app's databases and preferences, and
 * clears the user's saved data.
 */
class BackupRepository(
    val streamDatabase: StreamDatabase,
    val categoryDatabase: CategoryDatabase,
    val parentalControlDatabase: ParentalControlDatabase,
    val multiUserDatabase: MultiUserDatabase,
    val externalPlayerDatabase: ExternalPlayerDatabase,
    val dispatcherProvider: DispatcherProvider,
    val backupHelper: BackupHelper
) {
    /** Recent watches live in their own database file, opened on first use. */
    private val recentWatchDatabase by lazy { RecentWatchDatabase(streamDatabase.context) }

    /** Every section that RestoreBackupJob reads, under the keys it reads them by. */
    fun createBackup(): JSONObject = JSONObject().apply {
        // These keys must match what RestoreBackupJob reads. Renaming one drops that section on
        // restore.
        put("multi_users", readRows(multiUserDatabase.readableDatabase, "multi_users"))
        put("table_favorite", readRows(streamDatabase.readableDatabase, "table_favorite"))
        put("table_playlist_stream", readRows(streamDatabase.readableDatabase, "table_playlist_stream"))
        put("table_playlist_categories", readRows(streamDatabase.readableDatabase, "table_playlist_categories"))
        put("table_recent_watches", readRows(recentWatchDatabase.readableDatabase, "table_recent_watches"))
        put("table_series_recent_watch", readRows(recentWatchDatabase.readableDatabase, "table_series_recent_watch"))
        put("table_external_player", readRows(externalPlayerDatabase.readableDatabase, "table_external_player"))
        put("table_parental_control", readRows(parentalControlDatabase.readableDatabase, "table_parental_control"))
        // Settings go in by JSON type, and restoreSettingsTable writes them back by the same type.
        put("settings", JSONObject(AppPrefs.prefs?.all.orEmpty()))
    }

    /** Each row of [table] as a JSON object of its non-null columns. */
    private fun readRows(db: SQLiteDatabase, table: String): JSONArray {
        val rows = JSONArray()
        // Table names are this class's own literals. They are interpolated because rawQuery cannot
        // bind a table name.
        db.rawQuery("SELECT * FROM $table", null).use { c ->
            while (c.moveToNext()) {
                val row = JSONObject()
                for (i in 0 until c.columnCount) {
                    // Null columns are left out, and every value is read as text. For example, a
                    // watchtime of 1200 becomes "1200".
                    if (!c.isNull(i)) row.put(c.getColumnName(i), c.getString(i))
                }
                rows.put(row)
            }
        }
        return rows
    }

    /** Inserts each row of [rows] into [table], replacing rows with the same key. */
    private fun insertRows(db: SQLiteDatabase, table: String, rows: JSONArray) {
        // LIMIT 0 returns no rows, only the column names, which filter the backup's keys.
        val columns = db.rawQuery("SELECT * FROM $table LIMIT 0", null).use { it.columnNames }
        // One transaction per table, so an exception on any row rolls back every row of that
        // table.
        db.beginTransaction()
        try {
            for (i in 0 until rows.length()) {
                val values = backupHelper.toContentValues(rows.getJSONObject(i), columns)
                // A row with no known column is skipped rather than inserted empty.
                if (values.size() > 0) {
                    // Backed-up rows carry their keys, so REPLACE overwrites rows with the same
                    // key, and restoring twice adds nothing.
                    db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** The saved user profiles; false when they could not be written. */
    fun restoreMultiUsers(rows: JSONArray): Boolean =
        try {
            insertRows(multiUserDatabase.writableDatabase, "multi_users", rows)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    /** A stream table by its short name: "favourite", "playlist" or "recent_watch_movie". */
    fun restoreTable(rows: JSONArray, name: String) {
        // Unknown names throw, so the caller must catch.
        when (name) {
            "favourite" -> insertRows(streamDatabase.writableDatabase, "table_favorite", rows)
            "playlist" -> insertRows(streamDatabase.writableDatabase, "table_playlist_stream", rows)
            "recent_watch_movie" -> insertRows(recentWatchDatabase.writableDatabase, "table_recent_watches", rows)
            else -> throw IllegalArgumentException("Unknown backup table: $name")
        }
    }

    /** A table named as in the backup: "table_playlist_categories" or "table_parental_control". */
    fun restoreNamedTable(rows: JSONArray, tableName: String) {
        when (tableName) {
            "table_playlist_categories" -> insertRows(streamDatabase.writableDatabase, tableName, rows)
            "table_parental_control" -> insertRows(parentalControlDatabase.writableDatabase, tableName, rows)
            else -> throw IllegalArgumentException("Unknown backup table: $tableName")
        }
    }

    fun restoreSeriesRecentTable(rows: JSONArray) {
        insertRows(recentWatchDatabase.writableDatabase, "table_series_recent_watch", rows)
    }

    fun restoreExternalPlayerTable(rows: JSONArray) {
        insertRows(externalPlayerDatabase.writableDatabase, "table_external_player", rows)
    }

    /** Writes each backed-up setting into the main preferences with its JSON type. */
    fun restoreSettingsTable(settings: JSONObject) {
        // If the preferences are not open, nothing is restored and no error is raised.
        val editor = AppPrefs.editor ?: return
        val keys = settings.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // JSON numbers arrive as Int, Long or Double. A Double is stored as a float and loses
            // precision beyond float range.
            when (val value = settings.get(key)) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Double -> editor.putFloat(key, value.toFloat())
                // Matched by equality with the NULL sentinel. The key is removed rather than
                // stored.
                JSONObject.NULL -> editor.remove(key)
                else -> editor.putString(key, value.toString())
            }
        }
        // The shared editor may hold other pending changes, and apply writes those too.
        editor.apply()
    }

    /**
     * Deletes the user's saved data: every stream table (the imported content, favourites and
     * playlists), recent watches, parental locks and external players. The saved logins stay.
     * False when a table could not be cleared.
     */
    fun clearAllData(): Boolean =
        try {
            // Tables clear in this order. A failure stops the rest, leaving the earlier tables
            // empty and returning false.
            streamDatabase.resetAllTables()
            recentWatchDatabase.writableDatabase.apply {
                delete("table_recent_watches", null, null)
                delete("table_series_recent_watch", null, null)
            }
            parentalControlDatabase.writableDatabase.delete("table_parental_control", null, null)
            externalPlayerDatabase.writableDatabase.delete("table_external_player", null, null)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
}
