package app.mediadata

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Local-media store handed to MediaRepository (the file player). No caller names a table or
 * method of it yet.
 */
class MediaDatabase(context: Context?) :
    SQLiteOpenHelper(context, "media_database.db", null, 1) {

    /**
     * Creates no tables; MediaRepository creates table_media_recent itself before each use.
     */
    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
