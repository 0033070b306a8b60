/*
 * Opens the SQLite file that holds a single table of external player apps. PlayerListLoader and
 * ExternalPlayerRepository read it by its column names.
 */
package app.query

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The external player apps the user added (table_external_player). */
class ExternalPlayerDatabase(context: Context?) :
    SQLiteOpenHelper(context, "external_player.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // Because id is an INTEGER PRIMARY KEY, new rows get ascending ids, so readers that sort
        // by id list the players in the order they were added.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_external_player(id INTEGER PRIMARY KEY,app_name TEXT,package_name TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
