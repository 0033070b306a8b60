package app.popup

import android.content.Context
import androidx.appcompat.widget.PopupMenu
import app.query.ExternalPlayerDatabase
import app.query.RecentWatchDatabase
import app.query.StreamDatabase
import app.cast.CastMediaCallback
import app.ui.UrlBuilder
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import data.ApiRepository
import dialogs.DialogHelper

/**
 * Helper behind the stream pop-up menus: holds the databases the menus read and write, and fills a
 * menu with the installed external players.
 */
class PopUpHelper(
    val externalPlayerDatabase: ExternalPlayerDatabase,
    val streamDatabase: StreamDatabase,
    val recentWatchDatabase: RecentWatchDatabase,
    val apiRepository: ApiRepository,
    val dialogHelper: DialogHelper,
    val context: Context
) {
    /**
     * Favourites live in the stream database, which answers isFavourite.
     */
    val favourites: StreamDatabase
        get() = streamDatabase

    /**
     * Sends [episode] of [seasonName] to the Cast receiver of [castSession]: its address on the
     * server, its title and the season as subtitle, played at once from the start. Without a
     * connected session nothing is cast; the Cast framework here is a stand-in that never connects
     * one.
     */
    fun castEpisode(context: Context, castSession: CastSession?, episode: EpisodeSeasonModel, seasonName: String) {
        if (castSession == null || !castSession.isConnected) return
        val stream = StreamDataModel().apply {
            // A null episode id leaves streamId null when UrlBuilder builds the address.
            streamId = episode.id?.toString()
            streamType = "series"
            containerExtension = episode.containerExtension
        }
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)
        metadata.putString(MediaMetadata.KEY_TITLE, episode.title ?: "")
        metadata.putString(MediaMetadata.KEY_SUBTITLE, seasonName)
        // The content type is always video/mp4, whatever containerExtension the episode has.
        val mediaInfo = MediaInfo.Builder(UrlBuilder.buildPlayUrl(stream))
            .setContentType("video/mp4")
            .setMetadata(metadata)
            .build()
        // A session without a media client casts nothing and registers no callback.
        val client = castSession.remoteMediaClient ?: return
        // Registered before the load, so the status of this load reaches it.
        client.registerCallback(CastMediaCallback(context, client))
        // Always starts at position 0 with autoplay; no saved watch position is passed.
        client.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true).setCurrentTime(0L).build())
    }

    companion object {
        /**
         * Adds one item per player, titled with its app name; the item id is the player's index in
         * the list, so the click handler finds the player again.
         */
        @JvmStatic
        fun addPlayers(popup: PopupMenu, players: ArrayList<ExternalPlayerModelClass>) {
            // Every item goes in group 0, and its order equals its index, so the menu keeps list
            // order. The click handler must get this same list, because a reordered or shortened
            // list maps ids to other players.
            players.forEachIndexed { index, player ->
                popup.menu.add(0, index, index, player.appName)
            }
        }
    }
}
