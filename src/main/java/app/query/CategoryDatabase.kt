package app.query

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Category store handed to the repositories beside StreamDatabase, with the same parental-control
 * database. No caller names a table or method of it yet.
 */
class CategoryDatabase(context: Context?, val parentalControlDatabase: ParentalControlDatabase) :
    SQLiteOpenHelper(context, "category_database.db", null, 1) {

    /**
     * Creates no tables. onUpgrade is empty too, so raising the version changes no schema.
     */
    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
