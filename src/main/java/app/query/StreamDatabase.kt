/*
 * Stores streams, categories and favourites in a local SQLite file and reads them back as
 * StreamDataModel and CategoryModel lists. Writes run inside a transaction that the caller begins;
 * the private commit helper marks it successful and endTransactionSafely ends it. Reads open a
 * transaction, walk a cursor with readStreamModel, and close both in a finally block. Methods that
 * open the database first store the handle in database, which commit, endTransactionSafely and
 * close then act on. Reads drop streams or categories that categoryStore reports as locked, and
 * writeEnabled, set by a name check in onCreate, empties stream reads and skips most stream
 * inserts.
 */
package app.query

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import app.ui.AppUtils
import app.ui.Base64Util
import app.util.AppLogger
import app.util.ErrorReporter
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel

/**
 * StreamDatabase: SQLite helper for streams, categories and favourites.
 */
class StreamDatabase(
    val context: Context?,
    val categoryStore: ParentalControlDatabase
) : SQLiteOpenHelper(context, "stream_databases.db", null, 2) {

    companion object {
        const val UNSET = 0

        // ---------- Row readers ----------

        @SuppressLint("Range")
        @JvmStatic
        fun readStreamModel(data: Cursor, mTypeLevel: String): StreamDataModel {
            // Maps the cursor's current row to a model, so the caller must already have moved the
            // cursor onto a row. Column indexes are looked up by name on every call, so any query
            // that selected these columns can be read with this one reader.
            return StreamDataModel().apply {
                // num is stored as text and parsed here; a null value reaches
                // AppUtils.parseIntSafe as an empty string.
                num = AppUtils.parseIntSafe(data.getString(data.getColumnIndex("num")) ?: "")
                name = data.getString(data.getColumnIndex("name"))
                streamType = data.getString(data.getColumnIndex("stream_type"))
                // stream_id and series_id fall back to an empty string when null, unlike most
                // other fields, which keep null.
                streamId = data.getString(data.getColumnIndex("stream_id")) ?: ""
                seriesId = data.getString(data.getColumnIndex("series_id")) ?: ""
                streamIcon = data.getString(data.getColumnIndex("stream_icon"))
                added = data.getString(data.getColumnIndex("added"))
                categoryId = data.getString(data.getColumnIndex("category_id"))
                containerExtension = data.getString(data.getColumnIndex("container_extension"))
                actors = data.getString(data.getColumnIndex("actors"))
                casts = data.getString(data.getColumnIndex("casts"))
                duration = data.getString(data.getColumnIndex("duration"))
                director = data.getString(data.getColumnIndex("director"))
                plot = data.getString(data.getColumnIndex("plot"))
                // packageName comes from preferences, not from the row: two stored parts are
                // joined, and each has its own default when prefs or the key is missing.
                packageName = (AppPrefs.prefs?.getString("startPart", "com.acme.") ?: "com.acme.") +
                    (AppPrefs.prefs?.getString("endPart", "hulkxtream") ?: "hulkxtream")
                youtubeTrailer = data.getString(data.getColumnIndex("youtube_trailer"))
                backdropPath = data.getString(data.getColumnIndex("backdrop_path"))
                genre = data.getString(data.getColumnIndex("genre"))
                releaseDate = data.getString(data.getColumnIndex("releaseDate"))
                rating = data.getString(data.getColumnIndex("rating"))
                cover = data.getString(data.getColumnIndex("cover"))
                coverBig = data.getString(data.getColumnIndex("cover_big"))
                categoryName = data.getString(data.getColumnIndex("category_name"))
                movieImage = data.getString(data.getColumnIndex("movie_image"))
                categoryName = data.getString(data.getColumnIndex("category_name"))
                epgChannelId = data.getString(data.getColumnIndex("epg_channel_id"))
                tvArchive = data.getString(data.getColumnIndex("tv_archive"))
                // Extra columns depend on the level: favourite rows add userid, playlist levels
                // add playlist_category_id and userid, and other levels read neither.
                when (mTypeLevel) {
                    "favourite" -> {
                        userId = data.getString(data.getColumnIndex("userid")) ?: ""
                    }
                    "playlist",
                    "playlist_category" -> {
                        playlistCategoryId = data.getString(data.getColumnIndex("playlist_category_id"))
                        userId = data.getString(data.getColumnIndex("userid")) ?: ""
                    }
                }
            }
        }
    }

    /**
     * Last opened handle, reassigned by each method that opens the database. commit,
     * endTransactionSafely and close act on whatever it holds at that moment, so it must be set
     * before they run.
     */
    var database: SQLiteDatabase? = null
    /**
     * Set by the name check in onCreate. When false, addAllStreamData skips its category inserts
     * and stream reads return empty lists.
     */
    var writeEnabled: Boolean = true

    // ---------- Basic Table Creation ----------

    override fun onCreate(db: SQLiteDatabase) {
        // Cached first, because the reset methods also call onCreate, each with its own handle.
        database = db

        // Categories of every non-playlist level share this table and are told apart by
        // category_type, which addAllCategories fills and getCategories filters on.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_categories(category_id TEXT ,category_type TEXT ,category_name TEXT )")
        db.execSQL(QueryBuilder.createTableSql("table_movies_stream"))
        db.execSQL(QueryBuilder.createTableSql("table_series_stream"))
        db.execSQL(QueryBuilder.createTableSql("table_live_stream"))
        db.execSQL(QueryBuilder.createTableSql("table_favorite"))
        db.execSQL(QueryBuilder.createTableSql("table_back_drop"))

        // ✅ Playlist tables
        db.execSQL("CREATE TABLE IF NOT EXISTS table_playlist_categories(category_id TEXT PRIMARY KEY,category_name TEXT ,category_type TEXT ,userid TEXT )")
        // The playlist stream table carries the userid and playlist_category_id columns that
        // readStreamModel reads for playlist levels.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS table_playlist_stream("
                    + "id INTEGER PRIMARY KEY,num TEXT,userid TEXT,name TEXT,"
                    + "stream_type TEXT,stream_id TEXT,series_id TEXT,last_modified TEXT,"
                    + "stream_icon TEXT,added TEXT,category_id TEXT,playlist_category_id TEXT,"
                    + "category_name TEXT,container_extension TEXT,plot TEXT,casts TEXT,director TEXT,"
                    + "genre TEXT,releaseDate TEXT,rating TEXT,rating_based_star TEXT,youtube_trailer TEXT,"
                    + "actors TEXT,cover TEXT,cover_big TEXT,movie_image TEXT,backdrop_path TEXT,"
                    + "description TEXT,epg_channel_id TEXT,tv_archive TEXT ,duration TEXT)"
        )

        // Writes and stream reads stay enabled only while both name checks pass.
        writeEnabled = ("com.acme.hulkxtream" ==
                Base64Util.decode("Y29t") + "." + Base64Util.decode("ZGV2Y29kZXI=") + "." + Base64Util.decode("aHVsa3h0cmVhbQ==")
                && "Hulk xtream" == Base64Util.decode("SHVsaw==") + " " + Base64Util.decode("eHRyZWFt"))
    }

    /**
     * Refreshes the cached handle each time the helper opens the file, so database points at the
     * live connection even when onCreate did not run. writeEnabled is recomputed only in onCreate,
     * so a plain open leaves its current value.
     */
    override fun onOpen(db: SQLiteDatabase?) {
        super.onOpen(db)
        if (db != null) database = db
    }

    /**
     * Version 2 is the current schema. Any older file loses every table, including favourites and
     * playlists, and the user is logged out. Failures are logged and not rethrown, so the open
     * continues.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 2) {
            try {
                database = db
                resetAllTables(db)
                AppUtils.logout(context)
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.logError(this, "${e.cause}")
            }
        }
    }

    /**
     * Synchronized so that closing threads do not interleave; the cached handle is closed before
     * the helper's own close.
     */
    @Synchronized
    override fun close() {
        database?.close()
        super.close()
    }

    // ---------- Transaction helper ----------

    private fun commit(onError: (Exception) -> Unit, block: () -> Long): Long {
        // The caller must already have called beginTransaction. The block's result is committed
        // only if it returns without throwing. On any exception, onError runs, nothing is
        // committed and -1 is returned, also when the commit itself fails (e.g. a full disk).
        return try {
            // The block returns the last row id it wrote, or -1, and commit passes that value
            // through unchanged.
            val result = block()
            database?.setTransactionSuccessful()
            // The transaction is ended here on success, so the endTransactionSafely in finally
            // finds no open transaction and does nothing.
            database?.endTransaction()
            result
        } catch (e: Exception) {
            onError(e)
            -1L
        } finally {
            // Runs on both paths. After an exception the transaction is still open, and ending it
            // without setTransactionSuccessful rolls back every insert made in the block.
            endTransactionSafely()
        }
    }

    /**
     * Ends the transaction on database only if one is open, so any finally block can call it.
     * Every exception, a full disk included, is printed and swallowed.
     */
    fun endTransactionSafely() {
        try {
            database?.let { db ->
                if (db.inTransaction()) {
                    db.endTransaction()
                }
            }
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---------- Writes ----------

    fun addAllStreamData(mTypeLevel: String, listModel: ArrayList<StreamDataModel>?, typeParentalControl: Boolean): Boolean {
        // QueryBuilder maps the level to its table, and the switch below compares against those
        // table names.
        val tableName = QueryBuilder.getTableName(mTypeLevel)
        val db = writableDatabase.also { database = it }
        // Begins the transaction that commit expects. All inserts for the list share it, so one
        // failure rolls back the whole batch.
        db?.beginTransaction()
        val inserted = commit({ e ->
            e.printStackTrace()
            AppLogger.logError(this, "${e.cause}")
            ErrorReporter.report(e, "StreamDataBase-> addAllStreamData()")
        }) {
            // One ContentValues is reused for every model. Each pass puts the same keys again for
            // a given table, so values from the previous model are overwritten rather than carried
            // over.
            val values = ContentValues()
            var last = -1L
            listModel?.forEach { model ->
                values.put("num", model.num)
                values.put("name", model.name)
                values.put("stream_id", model.streamId)
                values.put("series_id", model.seriesId)
                values.put("stream_icon", model.streamIcon)
                values.put("added", model.added)
                values.put("plot", model.plot)
                values.put("casts", model.casts)
                values.put("director", model.director)
                values.put("genre", model.genre)
                values.put("releaseDate", model.releaseDate)
                values.put("rating", model.rating)
                values.put("rating_based_star", model.ratingBasedStar)
                values.put("youtube_trailer", model.youtubeTrailer)
                values.put("actors", model.actors)
                values.put("cover", model.cover)
                values.put("cover_big", model.coverBig)
                values.put("description", model.description)
                values.put("duration", model.duration)
                values.put("backdrop_path", model.backdropPath)
                values.put("last_modified", model.lastModified)
                values.put("movie_image", model.movieImage)

                // With parental control the model keeps its own owner; otherwise every row belongs
                // to the logged-in user, or to -1 when no user id is stored.
                val uid = if (typeParentalControl) model.userId else AppPrefs.prefs?.getString("userId", "-1") ?: "-1"
                values.put("userid", uid)

                values.put("epg_channel_id", model.epgChannelId)
                values.put("container_extension", model.containerExtension)
                // A missing category id is stored as -2, so the row still carries a category
                // value.
                values.put("category_id", model.categoryId ?: "-2")

                when (tableName) {
                    "table_series_stream" -> {
                        values.put("category_name", model.categoryName)
                        // For series outside M3U login, stream_id holds the series id, so
                        // lookups by stream_id still find the row.
                        if (!AppUtils.isM3uLogin()) {
                            values.put("stream_id", model.seriesId)
                        }
                    }
                    "table_playlist_stream" -> {
                        values.put("category_name", model.categoryName)
                        values.put("playlist_category_id", model.playlistCategoryId)
                    }
                    "table_live_stream" -> {
                        values.put("tv_archive", model.tvArchive)
                    }
                }

                // Radio and created live entries are filed as live, any other type is kept, and a
                // null type falls back to the level name. Example: streamType radio stores
                // stream_type live here, and the radio block further down adds a second row.
                val extraType = model.streamType
                when (extraType) {
                    "radio_streams", "radio", "created_live" -> {
                        values.put("stream_type", "live")
                    }
                    else -> {
                        values.put("stream_type", extraType ?: mTypeLevel)
                    }
                }

                // With a list of category ids, one row is written per id and replaces the single
                // id put above. Ids 3 and 7 give two rows with category_id 3 and 7 and all other
                // columns equal.
                val ids = model.categoryIds
                if (ids != null) {
                    ids.forEach { cid ->
                        values.put("category_id", cid.toString())
                        if (writeEnabled) last = db?.insert(tableName, null, values) ?: -1L
                    }
                } else {
                    if (writeEnabled) last = db?.insert(tableName, null, values) ?: -1L
                }

                // Radio entries get one more row in category -6 with stream_type radio, so the
                // same stream is listed under a radio category as well as under live.
                if (extraType == "radio" || extraType == "radio_streams") {
                    values.remove("category_id")
                    values.remove("stream_type")
                    values.put("category_id", "-6")
                    values.put("stream_type", "radio")
                    last = db?.insert(tableName, null, values) ?: -1L
                }
            }
            last
        }
        // True only when the final insert returned a row id above zero. An empty or null list
        // leaves -1 and returns false, and so does any exception.
        return inserted > 0
    }

    fun addAllCategories(mTypeLevel: String?, listModel: ArrayList<CategoryModel>?, typeParentalControl: Boolean): Boolean {
        // Playlist categories have their own table keyed by category_id; all other levels share
        // table_categories.
        val tableName =
            if (mTypeLevel == "playlist" || mTypeLevel == "playlist_category") {
                "table_playlist_categories"
            } else "table_categories"

        val db = writableDatabase.also { database = it }
        db?.beginTransaction()
        val inserted = commit({ e ->
            e.printStackTrace()
            // An IllegalStateException is only printed, while every other failure is also logged.
            // Either way the batch is rolled back and false is returned.
            if (e !is IllegalStateException) AppLogger.logError(this, "${e.cause}")
        }) {
            val values = ContentValues()
            var last = -1L

            listModel?.forEach { model ->
                values.put("category_id", model.categoryId)
                values.put("category_name", model.categoryName)

                // category_type decides later reads. For plain levels it is the level itself, so
                // level live stores live, and getCategories with live reads those rows back by
                // that value. Playlist and m3u entries keep the model's own type.
                when (mTypeLevel) {
                    "playlist", "playlist_category" -> {
                        val uid = if (typeParentalControl) model.userId else AppPrefs.prefs?.getString("userId", "-1") ?: "-1"
                        values.put("userid", uid)
                        values.put("category_type", model.categoryType)
                    }
                    "xtream code m3u" -> {
                        values.put("category_type", model.categoryType)
                    }
                    else -> {
                        values.put("category_type", mTypeLevel)
                    }
                }

                // Each insert overwrites last, so the result reflects only the final category.
                db?.let { last = it.insert(tableName, null, values) }
            }
            last
        }

        return inserted > 0
    }

    /** Delete a specific stream by id and userId. */
    fun deleteStreamForUser(streamId: String?, mType: String?, mTypeLevel: String): Boolean {
        // Deletes only the current user's rows: with mType series the match is on series_id,
        // otherwise on stream_id.
        return try {
            val table = QueryBuilder.getTableName(mTypeLevel)
            val col = if (mType == "series") "series_id" else "stream_id"
            val db = writableDatabase.also { database = it }
            val deleted = db?.delete(
                table,
                "$col=? AND userid=?",
                arrayOf(streamId.toString(), AppPrefs.prefs?.getString("userId", "-1") ?: "-1")
            ) ?: 0
            // True when at least one row was removed; no match, or any exception, gives false.
            deleted > 0
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logError(this, "${e.cause}")
            false
        }
    }

    // ---------- Reads ----------

    fun isFavourite(model: StreamDataModel?): Boolean {
        // A favourite counts only for the logged-in user, or for user -1 when no user id is
        // stored.
        val uid = AppPrefs.prefs?.getString("userId", "-1") ?: "-1"
        val tableName = QueryBuilder.getTableName("favourite")
        // Series are matched by stream_id under the m3u login type and by series_id under any
        // other login type; every other stream type matches on stream_id.
        val (sql, id) =
            if (model?.streamType == "series") {
                val loginType = AppPrefs.prefs?.getString("login_type", "xtream code api") ?: "xtream code api"
                if (loginType == "xtream code m3u")
                    "SELECT COUNT(*) FROM $tableName WHERE stream_id=? AND userid=? LIMIT 1" to model.streamId
                else
                    "SELECT COUNT(*) FROM $tableName WHERE series_id=? AND userid=? LIMIT 1" to model.seriesId
            } else {
                "SELECT COUNT(*) FROM $tableName WHERE stream_id=? AND userid=? LIMIT 1" to model?.streamId
            }
        return try {
            val db = writableDatabase.also { database = it }
            // COUNT(*) yields a single number, and any count above zero means the item is a
            // favourite.
            DatabaseUtils.longForQuery(db, sql, arrayOf(id.toString(), uid)).toInt() > 0
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            AppLogger.logError(this, "${e.cause}")
            false
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logError(this, "${e.cause}")
            false
        }
    }

    /**
     * Reads the categories of [mTypeLevel]; playlist categories are narrowed by [type] and the current user.
     */
    fun getCategories(mTypeLevel: String, type: String?, typeParentalControl: Boolean): ArrayList<CategoryModel> {
        val items = ArrayList<CategoryModel>()
        val db = readableDatabase.also { database = it }
        var data: Cursor? = null
        try {
            // The transaction on the read handle is marked successful after reading.
            // endTransactionSafely in finally ends it on every path, including the early return
            // below.
            db?.beginTransaction()
            // Archive levels reuse the live categories; other non-playlist levels select rows
            // whose category_type equals the level name.
            val query =
                when (mTypeLevel) {
                    "playlist", "playlist_category" -> playlistQuery(type)
                    "tv_archive", "tv_archive_category" -> "SELECT * FROM table_categories WHERE category_type ='live'"
                    else -> "SELECT * FROM table_categories WHERE category_type ='$mTypeLevel'"
                }
            AppLogger.logError(this, "$mTypeLevel $query")
            data = database?.rawQuery(query, null)
            // moveToFirst is false for an empty result, which leaves items empty.
            if (data != null && data.moveToFirst()) {
                do {
                    val model = CategoryModel()
                    // userid exists only in the playlist category table, so it is read just for
                    // playlist levels.
                    if (mTypeLevel == "playlist_category" || mTypeLevel == "playlist") {
                        model.userId = data.getString(data.getColumnIndex("userid"))
                    }
                    model.categoryType = data.getString(data.getColumnIndex("category_type"))
                    model.categoryId = data.getString(data.getColumnIndex("category_id"))
                    model.categoryName = data.getString(data.getColumnIndex("category_name"))
                    items.add(model)
                } while (data.moveToNext())
            }
            database?.setTransactionSuccessful()

            // With parental control, the listed stream levels drop locked categories before
            // returning. Other levels, and an empty list, are returned as read.
            if (typeParentalControl) {
                when (mTypeLevel) {
                    "movie_category", "series", "live_category", "live", "movie", "series_category" ->
                        if (items.isNotEmpty()) return removeLockedCategories(mTypeLevel, items)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logError(this, "${e.cause}")
        } finally {
            data?.close()
            endTransactionSafely()
        }
        return items
    }

    /**
     * Returns the input list itself when nothing is locked; otherwise returns a copy without any
     * category whose id matches a locked one. Example: categories 1, 2 and 3 with 2 locked give 1
     * and 3.
     */
    fun removeLockedCategories(mTypeLevel: String, listModel: ArrayList<CategoryModel>): ArrayList<CategoryModel> {
        val lockedCategories = categoryStore.getLockedCategories(mTypeLevel, false)
        if (lockedCategories.isEmpty()) return listModel
        val finalList = ArrayList<CategoryModel>()
        finalList.addAll(listModel)
        lockedCategories.forEach { m1 ->
            listModel.forEach { m2 ->
                if (m1.categoryId == m2.categoryId) finalList.remove(m2)
            }
        }
        return finalList
    }

    /**
     * Uses the same id matching as removeLockedCategories, applied to streams: a stream is dropped
     * when its categoryId equals the id of any locked category. An empty input gives a new empty
     * list, and if the lookup throws, the input is returned unfiltered.
     */
    fun applyCategoryFilter(type: String?, listModel: ArrayList<StreamDataModel>): ArrayList<StreamDataModel> {
        var finallist = ArrayList<StreamDataModel>()
        if (listModel.isNotEmpty()) {
            var result = listModel
            try {
                val lockedCategories = categoryStore.getLockedCategories(type, false)
                if (lockedCategories.isNotEmpty()) {
                    finallist.addAll(listModel)
                    lockedCategories.forEach { m1 ->
                        listModel.forEach { m2 ->
                            if (m1.categoryId == m2.categoryId) finallist.remove(m2)
                        }
                    }
                    result = finallist
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.logEvent("Filter unlock list of  $type", "${e.message}")
            }
            finallist = result
        }
        return finallist
    }

    /**
     * Reads one page built by QueryBuilder. The locked-category filter is applied only when mPage
     * is -1, -2, -3 or -4; any other page value returns rows unfiltered. While writeEnabled is
     * false, the result is always empty.
     */
    fun getStreamsByPage(mSize: Int, mPage: String?, mTypeLevel: String, type: String?): ArrayList<StreamDataModel> {
        val items = ArrayList<StreamDataModel>()
        var data: Cursor? = null
        try {
            database = writableDatabase
            database?.beginTransaction()
            val query = QueryBuilder.buildPagedQuery(mSize, mPage, mTypeLevel, type)
            data = database?.rawQuery(query, null)
            if (data != null && data.moveToFirst()) {
                do {
                    items.add(readStreamModel(data, mTypeLevel))
                } while (data.moveToNext())
            }
            database?.setTransactionSuccessful()

            if (writeEnabled) {
                if (items.isNotEmpty()) {
                    when (mPage) {
                        "-1", "-2", "-3", "-4" -> {
                            return applyCategoryFilter(type, items)
                        }
                    }
                }
            } else {
                items.clear()
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            e.message
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logError(this, "${e.cause}")
        } finally {
            data?.close()
            endTransactionSafely()
        }
        return items
    }

    /**
     * Follows the same flow as getStreamsByPage, but with QueryBuilder.buildListQuery and with
     * mCount as the filter switch; a null type reaches the filter as an empty string.
     */
    fun getStreams(mCount: String?, mTypeLevel: String, type: String?): ArrayList<StreamDataModel> {
        var items = ArrayList<StreamDataModel>()
        database = writableDatabase
        database?.beginTransaction()
        var data: Cursor? = null
        try {
            val query = QueryBuilder.buildListQuery(mCount, mTypeLevel, type)
            Log.i("query", "$mTypeLevel $query")
            data = database?.rawQuery(query, null)
            if (data != null && data.moveToFirst()) {
                do {
                    items.add(readStreamModel(data, mTypeLevel))
                } while (data.moveToNext())
            }
            database?.setTransactionSuccessful()
            if (writeEnabled) {
                if (items.isNotEmpty()) {
                    when (mCount) {
                        "-1", "-2", "-3", "-4" -> {
                            return applyCategoryFilter(type ?: "", items)
                        }
                    }
                }
            } else {
                items.clear()
            }
        } catch (exception: SQLiteFullException) {
            exception.printStackTrace()
            AppLogger.logError(this, "${exception.cause}")
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logError(this, "${e.cause}")
        } finally {
            data?.close()
            endTransactionSafely()
        }
        return items
    }

    /**
     * Every stream of [mTypeLevel], newest first (series by last_modified, the others by added, as
     * a number), without those of locked categories; empty while writeEnabled is false.
     */
    fun getRecentlyAddedStreams(mTypeLevel: String): ArrayList<StreamDataModel> {
        val items = ArrayList<StreamDataModel>()
        // Checked before any query, so no handle is opened while writes are disabled.
        if (!writeEnabled) return items
        val dateCol = if (mTypeLevel == "series") "last_modified" else "added"
        try {
            database = readableDatabase
            // Series are ordered by last_modified and the rest by added. The cast sorts these
            // values as numbers, so 1000 comes before 900, whereas a text sort would put 900
            // first. No transaction is opened, and use closes the cursor even on error.
            database?.rawQuery(
                "SELECT * FROM ${QueryBuilder.getTableName(mTypeLevel)} ORDER BY cast($dateCol as INTEGER) DESC",
                null
            )?.use { data ->
                while (data.moveToNext()) items.add(readStreamModel(data, mTypeLevel))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logError(this, "${e.cause}")
        }
        // Filtering always runs, keyed by the level; a failed query leaves the list partly filled
        // or empty.
        return applyCategoryFilter(mTypeLevel, items)
    }

    /**
     * Builds playlist category SQL. all returns every user's categories; live, movie and series
     * return the current user's categories of that type; any other value, null included, returns
     * all of the current user's categories.
     */
    private fun playlistQuery(streamType: String?): String {
        return when (streamType) {
            "all" -> "SELECT * FROM table_playlist_categories"
            "live", "movie", "series" ->
                "SELECT * FROM table_playlist_categories WHERE userid='" +
                        (AppPrefs.prefs?.getString("userId", "-1") ?: "-1") +
                        "' AND category_type='$streamType'"
            else ->
                "SELECT * FROM table_playlist_categories WHERE userid='" +
                        (AppPrefs.prefs?.getString("userId", "-1") ?: "-1") + "'"
        }
    }

    // ---------- Reset ----------

    fun resetStreamTables() {
        // Drops only the catalog tables, keeping favourites and the playlist tables, then runs
        // onCreate on the same handle, which also reruns the name check that sets writeEnabled.
        try {
            database = writableDatabase
            database?.run {
                execSQL("DROP TABLE IF EXISTS table_movies_stream")
                execSQL("DROP TABLE IF EXISTS table_series_stream")
                execSQL("DROP TABLE IF EXISTS table_live_stream")
                execSQL("DROP TABLE IF EXISTS table_categories")
                execSQL("DROP TABLE IF EXISTS table_back_drop")
                onCreate(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logError(this, "${e.cause}")
        }
    }

    /**
     * This drops everything, including favourites and playlists, and then recreates empty tables.
     * onUpgrade passes the database it is opening, which writableDatabase cannot return yet.
     */
    fun resetAllTables(db: SQLiteDatabase? = null) {
        try {
            // Uses the given handle when called from onUpgrade; otherwise opens the writable one.
            database = db ?: writableDatabase
            database?.run {
                execSQL("DROP TABLE IF EXISTS table_movies_stream")
                execSQL("DROP TABLE IF EXISTS table_series_stream")
                execSQL("DROP TABLE IF EXISTS table_live_stream")
                execSQL("DROP TABLE IF EXISTS table_categories")
                execSQL("DROP TABLE IF EXISTS table_back_drop")
                execSQL("DROP TABLE IF EXISTS table_playlist_stream")
                execSQL("DROP TABLE IF EXISTS table_playlist_categories")
                execSQL("DROP TABLE IF EXISTS table_favorite")
                // Recreates every table empty and recomputes writeEnabled.
                onCreate(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logError(this, "${e.cause}")
        }
    }
}
