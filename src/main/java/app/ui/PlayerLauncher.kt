/*
 * Every entry point ends in startPlayer. It first stores the stream in BasePlayerActivity's static
 * fields, then either hands the stream's address to an external app chosen in the preferences or
 * opens one of the built-in player screens. playEpisode builds a stream model from an episode
 * before doing the same. Because the state is static, each call overwrites what the previous one
 * stored.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.query.AppPrefs
import com.velbevel.devplayer.activities.ExternalPlayerActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity

/**
 * Starts the player screens with a stream: live channels and radio on the live player, movies
 * and episodes on the stream player. The stream, its category and the media type go into
 * BasePlayerActivity's shared fields, which the players read.
 */
object PlayerLauncher {

    @JvmStatic
    fun startPlayer(context: Context, stream: StreamDataModel?, categoryId: String?, type: String?) {
        // A null stream starts nothing and leaves the previously stored fields as they were.
        stream ?: return
        // These fields are set before the handover check, so they are updated even when an
        // external app plays the stream.
        BasePlayerActivity.currentStream = stream
        BasePlayerActivity.currentCategory = CategoryModel().apply { this.categoryId = categoryId }
        BasePlayerActivity.mediaType = type ?: ""
        if (handOver(context, stream, type)) return
        // Any other type, including null or "movie", opens the stream player.
        val screen = if (type == "live" || type == "radio") {
            StreamLiveExoIJKPlayerActivity::class.java
        } else {
            StreamExoIJKPlayerActivity::class.java
        }
        val intent = Intent(context, screen)
        intent.putExtra("type", type)
        intent.putExtra("categoryId", categoryId)
        // Starting an activity from a non-activity context, such as the application context,
        // throws unless the new-task flag is set.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * When the player chosen for the type (PlayerSelectionActivity's *_player_package_name keys)
     * is an added app, ExternalPlayerActivity hands it the stream's address.
     */
    private fun handOver(context: Context, stream: StreamDataModel, type: String?): Boolean {
        // Example: "recent_watch_series" reads series_player_package_name, while null or "movie"
        // falls through to the key spelled "Movie_player_package_name".
        val key = when (type) {
            "live", "radio" -> "live_player_package_name"
            "series", "recent_watch_series" -> "series_player_package_name"
            "catchup" -> "catchup_player_package_name"
            else -> "Movie_player_package_name"
        }
        val packageName = AppPrefs.prefs?.getString(key, "")
        // A missing preference store or an empty value keeps playback in the built-in player.
        if (packageName.isNullOrEmpty()) return false
        val intent = Intent(context, ExternalPlayerActivity::class.java)
        // The address is chosen by the stream's own streamType, not by type. An episode from
        // playEpisode therefore gives url/series/username/password/id.ext.
        intent.putExtra("url", UrlBuilder.buildPlayUrl(stream))
        intent.putExtra("packageName", packageName)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        // Returning true stops startPlayer from also opening a built-in screen.
        return true
    }

    /**
     * Same as startPlayer; the view argument plays no part.
     */
    @JvmStatic
    fun launch(context: Context, view: View?, stream: StreamDataModel?, categoryId: String?, type: String?) {
        startPlayer(context, stream, categoryId, type)
    }

    @JvmStatic
    fun launch(activity: Activity, stream: StreamDataModel?, categoryId: String?, type: String?) {
        startPlayer(activity, stream, categoryId, type)
    }

    @JvmStatic
    fun play(activity: Activity, stream: StreamDataModel?, categoryId: String?, type: String?) {
        startPlayer(activity, stream, categoryId, type)
    }

    /**
     * Plays one episode of a series, from the episode's watched position.
     */
    @JvmStatic
    fun playEpisode(
        activity: Activity,
        episode: EpisodeSeasonModel,
        episodes: ArrayList<EpisodeSeasonModel>,
        series: StreamDataModel?
    ) {
        // The fresh model carries only the fields copied below, and streamId stays null when the
        // episode has no id.
        val stream = StreamDataModel()
        stream.streamId = episode.id?.toString()
        stream.name = episode.title
        stream.streamType = "series"
        stream.seriesId = series?.seriesId
        stream.categoryId = series?.categoryId
        stream.streamIcon = episode.movieimage
        stream.plot = episode.plot
        stream.containerExtension = episode.containerExtension
        // A missing watch time starts playback from 0. This is stored before startPlayer so it is
        // set when the player opens.
        BasePlayerActivity.seekPosition = episode.watchTime ?: 0L
        BasePlayerActivity.episodes = episodes
        // Type "series" selects the series external-player key or, failing that, the stream
        // player.
        startPlayer(activity, stream, series?.categoryId, "series")
    }
}
