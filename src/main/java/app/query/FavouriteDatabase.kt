package app.query

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Favourites store handed to LocalRepository. The favourite and playlist tables themselves live in
 * StreamDatabase; no caller names a table or method of this one yet.
 */
class FavouriteDatabase(context: Context?) :
    SQLiteOpenHelper(context, "favourite_database.db", null, 1) {

    /**
     * Creates no tables and onUpgrade does nothing, so the file holds no schema.
     */
    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
