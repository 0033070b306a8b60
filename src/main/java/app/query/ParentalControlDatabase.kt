package app.query

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.util.AppLogger
import com.velbevel.devplayer.models.CategoryModel

/**
 * Parental control, per user: the PIN (one row with a password) and the locked categories (one
 * row per category, with its type "live", "movie" or "series").
 */
class ParentalControlDatabase(context: Context?) :
    SQLiteOpenHelper(context, "parental_control.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS table_parental_control(id INTEGER PRIMARY KEY,userid TEXT," +
                "category_id TEXT,category_type TEXT,category_name TEXT,password TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Rows are keyed by the userId setting. Before one is saved, every row goes to user "-1".
     */
    private fun currentUser(): String = AppPrefs.prefs?.getString("userId", "-1") ?: "-1"

    /** Levels such as "movie_category" are stored and looked up as "movie". */
    private fun baseType(type: String?): String = type?.removeSuffix("_category") ?: ""

    /**
     * With isPassword the model's password replaces the user's PIN; otherwise the model's
     * category is added to the user's locked categories.
     */
    fun save(model: CategoryModel, isPassword: Boolean) {
        try {
            val db = writableDatabase
            val values = ContentValues()
            values.put("userid", currentUser())
            if (isPassword) {
                // Deleting first keeps one PIN row per user. The user's category rows have a null
                // password and stay.
                db.delete("table_parental_control", "userid=? AND password IS NOT NULL", arrayOf(currentUser()))
                values.put("password", model.password)
            } else {
                // One row per call, so saving a category twice stores two rows. removeCategory
                // deletes both.
                values.put("category_id", model.categoryId)
                values.put("category_type", baseType(model.categoryType))
                values.put("category_name", model.categoryName)
            }
            // insert returns -1 on a constraint failure instead of throwing, so only other errors
            // reach the catch.
            db.insert("table_parental_control", null, values)
        } catch (e: Exception) {
            e.printStackTrace()
            // Logs only the cause, which may be null.
            AppLogger.logError(this, "${e.cause}")
        }
    }

    /** Removes the category from the current user's locked categories. */
    fun removeCategory(categoryId: String?) {
        // Has no try, so a database error reaches the caller. Matches the id across all types, so
        // a category id locked under two types is unlocked for both.
        writableDatabase.delete("table_parental_control", "userid=? AND category_id=?", arrayOf(currentUser(), categoryId ?: ""))
    }

    /** The current user's PIN, or "" when none is set. */
    fun getParentalPassword(): String {
        return try {
            // ORDER BY id DESC picks the newest PIN when more than one row exists, for example
            // after a restored backup.
            DatabaseUtils.stringForQuery(
                readableDatabase,
                "SELECT password FROM table_parental_control WHERE userid=? AND password IS NOT NULL ORDER BY id DESC LIMIT 1",
                arrayOf(currentUser())
            ) ?: ""
        } catch (e: Exception) {
            // stringForQuery throws when there is no row.
            ""
        }
    }

    /**
     * Types are normalised as on save, so "live_category" and "live" match the same rows. A null
     * categoryId is looked up as the text "null".
     */
    fun isCategoryLocked(type: String?, categoryId: String?): Boolean {
        return try {
            DatabaseUtils.longForQuery(
                readableDatabase,
                "SELECT COUNT(*) FROM table_parental_control WHERE userid=? AND category_type=? AND category_id=?",
                arrayOf(currentUser(), baseType(type), categoryId.toString())
            ) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logError(this, "${e.cause}")
            // On a database error the category counts as unlocked.
            false
        }
    }

    /**
     * The categories of this type that are locked for the current user, or for every user when
     * allUsers is set.
     */
    fun getLockedCategories(type: String?, allUsers: Boolean): ArrayList<CategoryModel> {
        val items = ArrayList<CategoryModel>()
        // allUsers drops the userid filter. Each model still carries its own row's userid.
        val sql = if (allUsers) {
            "SELECT * FROM table_parental_control WHERE category_id IS NOT NULL AND category_type=?"
        } else {
            "SELECT * FROM table_parental_control WHERE category_id IS NOT NULL AND category_type=? AND userid=?"
        }
        // The argument count matches each query's placeholders: one or two.
        val args = if (allUsers) arrayOf(baseType(type)) else arrayOf(baseType(type), currentUser())
        try {
            readableDatabase.rawQuery(sql, args).use { c ->
                while (c.moveToNext()) {
                    items.add(CategoryModel().apply {
                        categoryId = c.getString(c.getColumnIndexOrThrow("category_id"))
                        // Holds the stored base form, for example "movie" rather than
                        // "movie_category".
                        categoryType = c.getString(c.getColumnIndexOrThrow("category_type"))
                        categoryName = c.getString(c.getColumnIndexOrThrow("category_name"))
                        userId = c.getString(c.getColumnIndexOrThrow("userid"))
                        locked = true
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logError(this, "${e.cause}")
        }
        // A failed query returns the rows read so far, possibly none.
        return items
    }
}
