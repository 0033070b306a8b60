package repositories

import a4.ResultState
import app.query.AppPrefs2
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The detail screens' lookups that leave the device: a movie's detail from the account's server
 * (player_api.php get_vod_info) and a cast member from TMDB. Both run on the repository's io
 * dispatcher and answer a ResultState.
 */
object DetailRequests {
    /** TMDB's API root; the person lookup appends "person/{id}". */
    @JvmField
    var tmdbUrl: String = "https://api.themoviedb.org/3/"

    internal val client = OkHttpClient()

    internal fun get(url: String): String =
        client.newCall(Request.Builder().url(url).header("Accept", "application/json").build()).execute()
            .use { response ->
                if (!response.isSuccessful) {
                    throw IOException("HTTP " + response.code)
                }
                response.body?.string() ?: ""
            }
}

/** The TMDB person [personId]. */
suspend fun LocalRepository.fetchTmdbCastPerson(personId: Int): ResultState<TMDBCastPersonResponse> =
    withContext(dispatchers.io) {
        try {
            val json = DetailRequests.get(DetailRequests.tmdbUrl + "person/" + personId)
            ResultState.Success(Gson().fromJson(json, TMDBCastPersonResponse::class.java)!!)
        } catch (e: Exception) {
            ResultState.Failure(e)
        }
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
            val request = url.toHttpUrl().newBuilder().addPathSegment("player_api.php")
                .addQueryParameter("username", AppPrefs2.prefs?.getString("username", "") ?: "")
                .addQueryParameter("password", AppPrefs2.prefs?.getString("password", "") ?: "")
                .addQueryParameter("action", "get_vod_info")
                .addQueryParameter("vod_id", streamModel.streamId ?: "")
                .build().toString()
            val answer = Gson().fromJson(DetailRequests.get(request), JsonObject::class.java)
            val info = answer?.get("info")?.takeIf { it.isJsonObject }?.asJsonObject
            val details = ArrayList<StreamDataModel>()
            if (info != null && info.size() > 0) {
                fun text(key: String): String? =
                    info.get(key)?.takeIf { it.isJsonPrimitive }?.asString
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
                    // As the import keeps it: the first backdrop of a list.
                    val backdrop = info.get("backdrop_path")
                    backdropPath = when {
                        backdrop == null || backdrop.isJsonNull -> backdropPath
                        backdrop.isJsonArray -> backdrop.asJsonArray.firstOrNull()?.asString ?: backdropPath
                        else -> backdrop.asString
                    }
                }
                details.add(streamModel)
            }
            ResultState.Success(details)
        } catch (e: Exception) {
            ResultState.Failure(e)
        }
    }
