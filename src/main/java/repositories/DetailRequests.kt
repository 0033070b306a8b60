package repositories

import app.query.LoginPrefs
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.devplayer.tmdb.models.TMDBInfoModel
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The detail screens' lookups that leave the device: a movie's or series' detail from the
 * account's server (player_api.php get_vod_info, get_series_info), and a movie's cast and a cast
 * member from TMDB. All run on the repository's io dispatcher and answer a ResultState.
 */
object DetailRequests {
    /** TMDB's API root; the lookups append "movie/{id}/credits", "tv/{id}/credits" and "person/{id}". */
    @JvmField
    var tmdbUrl: String = "https://api.themoviedb.org/3/"

    /**
     * One client serves every lookup, so connections and threads are reused between calls.
     */
    internal val client = OkHttpClient()

    /**
     * This is a blocking call, so callers run it on the io dispatcher. A non-2xx answer throws
     * IOException with its code, and a missing body gives "".
     */
    internal fun get(url: String): String =
        client.newCall(Request.Builder().url(url).header("Accept", "application/json").build()).execute()
            .use { response ->
                if (!response.isSuccessful) {
                    throw IOException("HTTP " + response.code)
                }
                response.body?.string() ?: ""
            }

    /** TMDB's answer at [path] under tmdbUrl, read as [type]. */
    internal fun <T> tmdb(path: String, type: Class<T>): ResultState<T> =
        try {
            // Gson parses an empty body to null. The !! turns that into a Failure rather than a
            // Success holding null.
            ResultState.Success(Gson().fromJson(get(tmdbUrl + path), type)!!)
        } catch (e: Exception) {
            ResultState.Failure(e)
        }

    /** The signed-in account's answer to [action] for the item [idKey]=[id] from the server at [url]. */
    internal fun playerApi(url: String, action: String, idKey: String, id: String): JsonObject? {
        // toHttpUrl throws on a malformed [url]. Missing credentials are sent as blank values.
        val request = url.toHttpUrl().newBuilder().addPathSegment("player_api.php")
            .addQueryParameter("username", LoginPrefs.prefs?.getString("username", "") ?: "")
            .addQueryParameter("password", LoginPrefs.prefs?.getString("password", "") ?: "")
            .addQueryParameter("action", action)
            .addQueryParameter(idKey, id)
            .build().toString()
        // A body that is not a JSON object throws here, and an empty body gives null.
        return Gson().fromJson(get(request), JsonObject::class.java)
    }
}

/** The TMDB person [personId], with the films they played in. */
suspend fun LocalRepository.fetchTmdbCastPerson(personId: Int): ResultState<TMDBCastPersonResponse> =
    withContext(dispatchers.io) {
        // append_to_response folds the person's movie credits into this one answer, so no second
        // request is needed.
        DetailRequests.tmdb("person/$personId?append_to_response=movie_credits", TMDBCastPersonResponse::class.java)
    }

/**
 * The movie [streamModel] with the detail the server at [url] gives for its stream id (plot,
 * cast, director, genre, release date, rating, duration, trailer, images); an empty list when the
 * server knows nothing of it.
 */
suspend fun LocalRepository.fetchMovieDetail(
    streamModel: StreamDataModel,
    url: String
): ResultState<ArrayList<StreamDataModel>> =
    withContext(dispatchers.io) {
        try {
            // A stream with no id is asked for with an empty vod_id.
            val answer = DetailRequests.playerApi(url, "get_vod_info", "vod_id", streamModel.streamId ?: "")
            // An info that is missing or not an object is treated as no detail.
            val info = answer?.get("info")?.takeIf { it.isJsonObject }?.asJsonObject
            val details = ArrayList<StreamDataModel>()
            if (info != null && info.size() > 0) {
                // Only primitive values are read as text. A null, object or array value keeps the
                // model's current field.
                fun text(key: String): String? =
                    info.get(key)?.takeIf { it.isJsonPrimitive }?.asString
                // The given model is changed in place, and it is also the list's only element.
                streamModel.apply {
                    plot = text("plot") ?: plot
                    casts = text("cast") ?: casts
                    director = text("director") ?: director
                    genre = text("genre") ?: genre
                    releaseDate = text("releasedate") ?: releaseDate
                    rating = text("rating") ?: rating
                    duration = text("duration") ?: duration
                    youtubeTrailer = text("youtube_trailer") ?: youtubeTrailer
                    movieImage = text("movie_image") ?: movieImage
                    coverBig = text("cover_big") ?: coverBig
                    tmdbId = text("tmdb_id") ?: tmdbId
                    // As the import keeps it: the first backdrop of a list.
                    val backdrop = info.get("backdrop_path")
                    // From a list, the first backdrop is taken, and an empty list keeps the old
                    // value. A single value is used as it is.
                    backdropPath = when {
                        backdrop == null || backdrop.isJsonNull -> backdropPath
                        backdrop.isJsonArray -> backdrop.asJsonArray.firstOrNull()?.asString ?: backdropPath
                        else -> backdrop.asString
                    }
                }
                details.add(streamModel)
            }
            // An empty list, rather than a Failure, means the server answered but gave no detail
            // for the movie.
            ResultState.Success(details)
        } catch (e: Exception) {
            ResultState.Failure(e)
        }
    }

/** The cast of the TMDB movie or series ([kind] "movie" or "tv") [tmdbId] (GET {kind}/{id}/credits). */
suspend fun LocalRepository.fetchTmdbCredits(kind: String, tmdbId: String): ResultState<TMDBInfoModel> =
    withContext(dispatchers.io) {
        // [kind] goes straight into the path. Only "movie" and "tv" give these credits endpoints.
        DetailRequests.tmdb("$kind/$tmdbId/credits", TMDBInfoModel::class.java)
    }

/**
 * The episodes of the series [series] by season number, in the server's order, from the server
 * at [url] (player_api.php get_series_info); the series' plot and TMDB id are taken from its info
 * when given.
 */
suspend fun LocalRepository.fetchSeriesInfo(
    series: StreamDataModel,
    url: String
): ResultState<LinkedHashMap<Int, ArrayList<EpisodeSeasonModel>>> =
    withContext(dispatchers.io) {
        try {
            // A series with no id is asked for with an empty series_id.
            val answer = DetailRequests.playerApi(url, "get_series_info", "series_id", series.seriesId ?: "")
            fun JsonObject.text(key: String): String? =
                get(key)?.takeIf { it.isJsonPrimitive }?.asString
            // Plot and TMDB id overwrite the series' own fields in place, but only when the info
            // gives them.
            answer?.get("info")?.takeIf { it.isJsonObject }?.asJsonObject?.let { info ->
                series.plot = info.text("plot") ?: series.plot
                series.tmdbId = info.text("tmdb_id") ?: series.tmdbId
            }
            val seasons = LinkedHashMap<Int, ArrayList<EpisodeSeasonModel>>()
            // Episodes are keyed by season number text. Anything but an object gives an empty map.
            val episodes = answer?.get("episodes")?.takeIf { it.isJsonObject }?.asJsonObject
            for ((season, list) in episodes?.entrySet() ?: emptySet()) {
                // Season keys that are not numbers are skipped.
                val number = season.toIntOrNull() ?: continue
                // Each season's value must be an array of objects. Anything else throws and fails
                // the whole lookup.
                seasons[number] = list.asJsonArray.mapTo(ArrayList()) { element ->
                    val episode = element.asJsonObject
                    // An episode without an info object gets an empty one, so its info fields end
                    // up null.
                    val info = episode.get("info")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
                    EpisodeSeasonModel().apply {
                        // An id that is not a number becomes null.
                        id = episode.text("id")?.toIntOrNull()
                        episodeNumber = episode.text("episode_num")
                        // The episode's own season wins. The map key fills in when it is missing
                        // or not a number.
                        seasonNumber = episode.text("season")?.toIntOrNull() ?: number
                        title = episode.text("title")
                        added = episode.text("added")
                        containerExtension = episode.text("container_extension")
                        duration = info.text("duration")
                        releasedate = info.text("releasedate")
                        movieimage = info.text("movie_image")
                        plot = info.text("plot")
                    }
                }
            }
            ResultState.Success(seasons)
        } catch (e: Exception) {
            ResultState.Failure(e)
        }
    }
