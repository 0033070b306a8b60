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
import android.database.DatabaseUtils
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.EpisodeSeasonModel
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
        // The category table is shared between types, so only rows of [type] are deleted. The
        // type's stream table is emptied whole. Both deletes come before the inserts.
        val db = streamDatabase.writableDatabase
        db.delete("table_categories", "category_type=?", arrayOf(type))
        db.delete(QueryBuilder.getTableName(type), null, null)
        streamDatabase.addAllCategories(type, categories, false)
        streamDatabase.addAllStreamData(type, streams, false)
    }

    /** Every stored stream of the [categoryId] level ("series": the whole series table). */
    suspend fun getSeriesStreams(categoryId: String): List<StreamDataModel> = withContext(dispatchers.io) {
        // The level is passed again as the type, so "series" reads the whole series table.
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
        // While writeEnabled is false, the table is neither created nor written.
        if (!streamDatabase.writeEnabled) return@withContext
        val db = streamDatabase.writableDatabase
        // The table is created here on first use, so a database made without it still takes the
        // guide.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS table_epg(epg_channel_id TEXT, title TEXT, description TEXT, start TEXT, stop TEXT)"
        )
        // One transaction holds every channel's delete and inserts. Either all of them land, or on
        // an exception none do.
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
            // The table is emptied whole before the refill, so no row of the old content remains.
            streamDatabase.writableDatabase.delete(QueryBuilder.getTableName(type), null, null)
            streamDatabase.addAllStreamData(type, streams, typeParentalControl)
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
        // A series is looked up by its series id, and any other kind by its stream id.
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
        // This is not a suspend function, so the delete runs on the calling thread. With no
        // stream_type condition, every entry of this user with that id goes. It returns the rows
        // deleted, or 0 when the delete throws.
        recentWatchDatabase.writableDatabase.delete(
            "table_recent_watches", "stream_id=? AND userid=?",
            arrayOf(streamId, AppPrefs.prefs?.getString("userId", "-1") ?: "-1")
        )
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }

    /**
     * The stored categories of [mTypeLevel]; those locked by parental control are left out while
     * the hideParentalLockedCat setting is on (the default).
     */
    override suspend fun getCategories(mTypeLevel: String, type: String?): ArrayList<CategoryModel> =
        withContext(dispatchers.io) {
            // hideParentalLockedCat reads as true also while the prefs are not opened.
            streamDatabase.getCategories(mTypeLevel, type, AppPrefs.prefs?.getBoolean("hideParentalLockedCat", true) ?: true)
        }

    /** The streams of [categoryId] ("-1" all, "-2" uncategorised, "-3" favourites of [type]). */
    override suspend fun getStreams(categoryId: String?, mTypeLevel: String, type: String?): ArrayList<StreamDataModel> =
        withContext(dispatchers.io) { streamDatabase.getStreams(categoryId, mTypeLevel, type) }

    /**
     * The count loads every matching stream and takes the list's size.
     */
    override suspend fun countStreams(categoryId: String?, mTypeLevel: String, type: String?): Int =
        getStreams(categoryId, mTypeLevel, type).size

    /** The current user's recently watched streams of [type], newest first. */
    override suspend fun getRecentStreams(type: String): ArrayList<StreamDataModel> = withContext(dispatchers.io) {
        val items = ArrayList<StreamDataModel>()
        try {
            // Newest first rests on id growing with each insert.
            recentWatchDatabase.readableDatabase.rawQuery(
                "SELECT * FROM table_recent_watches WHERE userid=? AND stream_type=? ORDER BY id DESC",
                arrayOf(AppPrefs.prefs?.getString("userId", "-1") ?: "-1", type)
            ).use { c ->
                while (c.moveToNext()) items.add(StreamDatabase.readStreamModel(c, type))
            }
        } catch (e: Exception) {
            // A query that fails partway yields the rows read so far, possibly none.
            e.printStackTrace()
        }
        items
    }

    /**
     * The count loads every recent entry of the type and takes the list's size.
     */
    override suspend fun countRecentStreams(type: String): Int = getRecentStreams(type).size

    /** The stored streams of [type] ("movie" or "series"), newest added first. */
    override suspend fun getRecentlyAddedStreams(type: String): ArrayList<StreamDataModel> =
        withContext(dispatchers.io) { streamDatabase.getRecentlyAddedStreams(type) }

    /** A category is hidden while parental control locks it. */
    override suspend fun isCategoryHidden(type: String?, categoryId: String?): Boolean =
        withContext(dispatchers.io) { parentalControlDatabase.isCategoryLocked(type, categoryId) }

    /** Whether [categoryId] of [mTypeLevel] has streams to show ("-2": any uncategorised ones). */
    override suspend fun hasStreams(categoryId: String?, mTypeLevel: String, type: String?): Boolean =
        countStreams(categoryId, mTypeLevel, type) > 0

    /**
     * An unset userId and unopened prefs both give "-1". Rows written in either state share that
     * id.
     */
    private fun currentUser(): String = AppPrefs.prefs?.getString("userId", "-1") ?: "-1"

    /**
     * Whether the current user's recent list holds [streamId] of [streamType] (a series entry is
     * kept under its series id).
     */
    suspend fun isWatching(streamId: String?, streamType: String?): Boolean = withContext(dispatchers.io) {
        try {
            // A null id or type is matched as empty text.
            DatabaseUtils.longForQuery(
                recentWatchDatabase.readableDatabase,
                "SELECT COUNT(*) FROM table_recent_watches WHERE stream_id=? AND stream_type=? AND userid=?",
                arrayOf(streamId ?: "", streamType ?: "", currentUser())
            ) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** Removes the current user's recent entry of the channel [streamId] ([streamType] "live"). */
    suspend fun removeLiveWatchRecord(streamId: String?, streamType: String) = withContext(dispatchers.io) {
        try {
            recentWatchDatabase.writableDatabase.delete(
                "table_recent_watches", "stream_id=? AND stream_type=? AND userid=?",
                arrayOf(streamId ?: "", streamType, currentUser())
            )
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Adds [streamInfoModel] to the current user's recent list as its newest entry, with its
     * watch time (and for a series the episode and season last played); a series is kept under
     * its series id.
     */
    suspend fun saveInRecentWatch(streamInfoModel: StreamDataModel) = withContext(dispatchers.io) {
        val model = streamInfoModel
        try {
            val values = ContentValues().apply {
                put("num", model.num.toString())
                put("userid", currentUser())
                put("name", model.name)
                put("stream_type", model.streamType)
                // A series is stored under its series id, which isWatching and
                // updateSeriesWatchTime look up.
                put("stream_id", if (model.streamType == "series") model.seriesId else model.streamId)
                put("series_id", model.seriesId)
                put("last_modified", model.lastModified)
                put("stream_icon", model.streamIcon)
                put("added", model.added)
                put("category_id", model.categoryId)
                put("category_name", model.categoryName)
                put("container_extension", model.containerExtension)
                put("plot", model.plot)
                put("casts", model.casts)
                put("director", model.director)
                put("genre", model.genre)
                put("releaseDate", model.releaseDate)
                put("rating", model.rating)
                put("rating_based_star", model.ratingBasedStar)
                put("youtube_trailer", model.youtubeTrailer)
                put("actors", model.actors)
                put("cover", model.cover)
                put("cover_big", model.coverBig)
                put("movie_image", model.movieImage)
                put("backdrop_path", model.backdropPath)
                put("description", model.description)
                put("epg_channel_id", model.epgChannelId)
                put("tv_archive", model.tvArchive)
                put("duration", model.duration)
                put("watchtime", model.watchTime)
                // Episode and season are written only for a series. Other kinds leave those
                // columns unset.
                if (model.streamType == "series") {
                    put("episode_id", model.episodeId.toString())
                    put("season_number", model.seasonNumber.toString())
                }
            }
            // This always inserts, so an earlier entry for the same stream is not updated here.
            recentWatchDatabase.writableDatabase.insert("table_recent_watches", null, values)
        } catch (e: Exception) {
            // -1L matches what insert returns when the row cannot be written.
            e.printStackTrace()
            -1L
        }
    }

    /** Stores [watchTime] as the position of the current user's recent movie [streamId]. */
    suspend fun updateMovieWatchTime(streamId: String?, watchTime: Long) = withContext(dispatchers.io) {
        try {
            // The row is picked by stream id and user only, so every entry of this user with that
            // id takes the time. The time is stored as text, and the result is the number of rows
            // changed, or 0 on failure.
            recentWatchDatabase.writableDatabase.update(
                "table_recent_watches", ContentValues().apply { put("watchtime", watchTime.toString()) },
                "stream_id=? AND userid=?", arrayOf(streamId ?: "", currentUser())
            )
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /** Whether the current user has a saved position for the episode [episodeId]. */
    suspend fun isSeriesPlayerInWatching(episodeId: Int?): Boolean = withContext(dispatchers.io) {
        try {
            // A null episode id is sent as the text "null".
            DatabaseUtils.longForQuery(
                recentWatchDatabase.readableDatabase,
                "SELECT COUNT(*) FROM table_series_recent_watch WHERE episode_id=? AND userid=?",
                arrayOf(episodeId.toString(), currentUser())
            ) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** Stores [watchTime] as the current user's position in the episode [episodeId]. */
    suspend fun updateWatchTime(episodeId: Int?, watchTime: Long) = withContext(dispatchers.io) {
        try {
            recentWatchDatabase.writableDatabase.update(
                "table_series_recent_watch", ContentValues().apply { put("watchtime", watchTime.toString()) },
                "episode_id=? AND userid=?", arrayOf(episodeId.toString(), currentUser())
            )
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /** Saves the current user's position in [episode] (its watch time). */
    suspend fun insertSeriesPlayer(episode: EpisodeSeasonModel) = withContext(dispatchers.io) {
        try {
            // A missing watch time is stored as 0.
            recentWatchDatabase.writableDatabase.insert("table_series_recent_watch", null, ContentValues().apply {
                put("userid", currentUser())
                put("episode_id", episode.getId().toString())
                put("watchtime", (episode.getWatchTime() ?: 0L).toString())
            })
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
    }

    /**
     * Records on the current user's recent entry of the series [seriesId] the episode
     * ([currentEpisodeId]) and season ([episodeNumber]) last played.
     */
    suspend fun updateSeriesWatchTime(currentEpisodeId: Int, episodeNumber: Int, seriesId: String?) =
        withContext(dispatchers.io) {
            try {
                // Only the series entry is changed, found by series id with stream type "series".
                // [episodeNumber] is stored as the season.
                recentWatchDatabase.writableDatabase.update(
                    "table_recent_watches",
                    ContentValues().apply {
                        put("episode_id", currentEpisodeId.toString())
                        put("season_number", episodeNumber.toString())
                    },
                    "stream_id=? AND stream_type=? AND userid=?", arrayOf(seriesId ?: "", "series", currentUser())
                )
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

    /** The stored live channel [streamId], or null when there is none (or stream reads are off). */
    suspend fun getStreamById(streamId: String?): StreamDataModel? = withContext(dispatchers.io) {
        // While writeEnabled is false, reads are also skipped and null is returned.
        if (!streamDatabase.writeEnabled) return@withContext null
        try {
            // Only the live table is searched. If an id repeats, LIMIT 1 takes whichever row comes
            // first.
            streamDatabase.readableDatabase.rawQuery(
                "SELECT * FROM table_live_stream WHERE stream_id=? LIMIT 1", arrayOf(streamId ?: "")
            ).use { c ->
                if (c.moveToFirst()) StreamDatabase.readStreamModel(c, "live") else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Whether parental control locks the category [categoryId] of [streamType] for the current user. */
    suspend fun isChannelLocked(streamType: String?, categoryId: String?): Boolean =
        withContext(dispatchers.io) { parentalControlDatabase.isCategoryLocked(streamType, categoryId) }
}
