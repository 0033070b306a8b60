package app.query

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Recently watched movies (table_recent_watches: the stream columns plus watchtime) and series
 * episodes (table_series_recent_watch), per user. Readers keep their handle in db.
 */
class RecentWatchDatabase(context: Context?) :
    SQLiteOpenHelper(context, "recent_watch.db", null, 1) {

    /**
     * Set by readers, never by this class. Null until one does.
     */
    var db: SQLiteDatabase? = null

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(QueryBuilder.createTableSql("table_recent_watches"))
        // onCreate runs only when the file is first created, so these columns come after the
        // stream columns from createTableSql.
        db.execSQL("ALTER TABLE table_recent_watches ADD COLUMN watchtime TEXT")
        // A series entry also keeps the episode and season last played.
        db.execSQL("ALTER TABLE table_recent_watches ADD COLUMN episode_id TEXT")
        db.execSQL("ALTER TABLE table_recent_watches ADD COLUMN season_number TEXT")
        // Episode progress per user, kept apart from the movie table.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS table_series_recent_watch(id INTEGER PRIMARY KEY,userid TEXT," +
                "episode_id TEXT,watchtime TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
