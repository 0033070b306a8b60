package repositories

import app.common.DispatcherProvider
import app.helper.WatchHistoryHelper
import app.query.AppPrefs
import app.query.CategoryDatabase
import app.query.FavouriteDatabase
import app.query.ParentalControlDatabase
import app.query.QueryBuilder
import app.query.RecentWatchDatabase
import app.query.StreamDatabase
import android.content.ContentValues
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.StreamDataModel
import helpers.ToastHelper
import kotlinx.coroutines.withContext
import repository.StreamRepository

/** The content stored on the device (StreamDatabase and the stores beside it). */
class LocalRepository(
    val streamDatabase: StreamDatabase,
    val categoryDatabase: CategoryDatabase,
    val parentalControlDatabase: ParentalControlDatabase,
    val favouriteDatabase: FavouriteDatabase,
    val recentWatchDatabase: RecentWatchDatabase,
    val watchHistoryHelper: WatchHistoryHelper,
    override val dispatchers: DispatcherProvider,
    val toast: ToastHelper
) : StreamRepository {

    /**
     * Replaces the stored categories and streams of [type] ("live", "movie" or "series") with
     * those given, so a refresh leaves no old rows behind.
     */
    suspend fun replaceContent(
        type: String,
        categories: ArrayList<CategoryModel>,
        streams: ArrayList<StreamDataModel>
    ) = withContext(dispatchers.io) {
        val db = streamDatabase.writableDatabase
        db.delete("table_categories", "category_type=?", arrayOf(type))
        db.delete(QueryBuilder.getTableName(type), null, null)
        streamDatabase.addAllCategories(type, categories, false)
        streamDatabase.addAllStreamData2(type, streams, false)
    }

    /** Every stored stream of the [categoryId] level ("series": the whole series table). */
    suspend fun getSeriesStreams(categoryId: String): List<StreamDataModel> = withContext(dispatchers.io) {
        streamDatabase.getStreams("-1", categoryId, categoryId)
    }

    /** Every stored live stream. */
    suspend fun getLiveStreams(): List<StreamDataModel> = withContext(dispatchers.io) {
        streamDatabase.getStreams("-1", "live", "live")
    }

    /**
     * Replaces the stored programme guide (table_epg) of each channel id in [listings] with its
     * listings; nothing is written while the database's name check fails.
     */
    suspend fun replaceEpg(listings: Map<String, List<EpgListing>>) = withContext(dispatchers.io) {
        if (!streamDatabase.writeEnabled) return@withContext
        val db = streamDatabase.writableDatabase
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS table_epg(epg_channel_id TEXT, title TEXT, description TEXT, start TEXT, stop TEXT)"
        )
        db.beginTransaction()
        try {
            listings.forEach { (channelId, programmes) ->
                db.delete("table_epg", "epg_channel_id=?", arrayOf(channelId))
                programmes.forEach { programme ->
                    db.insert("table_epg", null, ContentValues().apply {
                        put("epg_channel_id", channelId)
                        put("title", programme.title)
                        put("description", programme.description)
                        put("start", programme.externalStartTimeStamp)
                        put("stop", programme.externalStopTimeStamp)
                    })
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Replaces the stored rows of [type] ("backdrop": the backdrop table) with [streams]. */
    suspend fun replaceStreams(type: String, streams: ArrayList<StreamDataModel>, typeParentalControl: Boolean) =
        withContext(dispatchers.io) {
            streamDatabase.writableDatabase.delete(QueryBuilder.getTableName(type), null, null)
            streamDatabase.addAllStreamData2(type, streams, typeParentalControl)
        }

    /** Drops every table (streams, categories, backdrops, playlists, favourites) and makes them anew. */
    suspend fun dropAllTables() = withContext(dispatchers.io) {
        streamDatabase.resetAllTables()
    }
    /**
     * Removes [model] from the current user's favourites ([type] "favourite") or playlists
     * ("playlist"); true when a row was deleted.
     */
    suspend fun removeFromStream(model: StreamDataModel, type: String): Boolean = withContext(dispatchers.io) {
        streamDatabase.deleteStreamForUser(
            if (model.streamType == "series") model.seriesId else model.streamId, model.streamType, type
        )
    }

    /**
     * Deletes the current user's recent-watch entry of [streamId], and with it the saved position.
     * [type] is the list the player was opened from ("movie", "series", "recent_watch_series" ...),
     * which the entry does not store, so only the stream id and user pick the row.
     */
    @Suppress("UNUSED_PARAMETER")
    fun deleteMovieWatchTime(streamId: String, type: String): Int = try {
        recentWatchDatabase.writableDatabase.delete(
            "table_recent_watches", "stream_id=? AND userid=?",
            arrayOf(streamId, AppPrefs.prefs?.getString("userId", "-1") ?: "-1")
        )
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }

    /** The stored categories of [mTypeLevel], without those locked by parental control. */
    override suspend fun getCategories(mTypeLevel: String, type: String?): ArrayList<CategoryModel> =
        withContext(dispatchers.io) { streamDatabase.getCategories(mTypeLevel, type, true) }

    /** The streams of [categoryId] ("-1" all, "-2" uncategorised, "-3" favourites of [type]). */
    override suspend fun getStreams(categoryId: String?, mTypeLevel: String, type: String?): ArrayList<StreamDataModel> =
        withContext(dispatchers.io) { streamDatabase.getStreams(categoryId, mTypeLevel, type) }

    override suspend fun countStreams(categoryId: String?, mTypeLevel: String, type: String?): Int =
        getStreams(categoryId, mTypeLevel, type).size

    /** The current user's recently watched streams of [type], newest first. */
    override suspend fun getRecentStreams(type: String): ArrayList<StreamDataModel> = withContext(dispatchers.io) {
        val items = ArrayList<StreamDataModel>()
        try {
            recentWatchDatabase.readableDatabase.rawQuery(
                "SELECT * FROM table_recent_watches WHERE userid=? AND stream_type=? ORDER BY id DESC",
                arrayOf(AppPrefs.prefs?.getString("userId", "-1") ?: "-1", type)
            ).use { c ->
                while (c.moveToNext()) items.add(StreamDatabase.readStreamModel(c, type))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        items
    }

    override suspend fun countRecentStreams(type: String): Int = getRecentStreams(type).size

    /** The stored streams of [type] ("movie" or "series"), newest added first. */
    override suspend fun getRecentlyAddedStreams(type: String): ArrayList<StreamDataModel> =
        withContext(dispatchers.io) { streamDatabase.getRecentlyAddedStreams(type) }

    /** A category is hidden while parental control locks it. */
    override suspend fun isCategoryHidden(type: String?, categoryId: String?): Boolean =
        withContext(dispatchers.io) { parentalControlDatabase.isCategoryLocked(type, categoryId) }

    /** Whether [categoryId] of [mTypeLevel] has streams to show ("-2": any uncategorised ones). */
    override suspend fun isLocked(categoryId: String?, mTypeLevel: String, type: String?): Boolean =
        countStreams(categoryId, mTypeLevel, type) > 0
}
