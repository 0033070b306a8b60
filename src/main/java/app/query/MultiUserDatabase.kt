/*
 * Opens multi_users.db at version 1 and creates its profile table the first time the file opens.
 */
package app.query

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Saved login profiles (multi_users), one row per MultiUserDBModel. */
class MultiUserDatabase(context: Context?) :
    SQLiteOpenHelper(context, "multi_users.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // BackupRepository restores rows with replace-on-conflict, so a restored row with an
        // existing userid overwrites the saved profile.
        db.execSQL("CREATE TABLE IF NOT EXISTS multi_users(userid INTEGER PRIMARY KEY,name TEXT,p1 TEXT,p2 TEXT,p3 TEXT,type TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
