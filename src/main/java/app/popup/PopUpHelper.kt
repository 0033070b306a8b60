package app.popup

import android.content.Context
import androidx.appcompat.widget.PopupMenu
import app.query.ExternalPlayerDatabase
import app.query.RecentWatchDatabase
import app.query.StreamDatabase
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import data.ApiRepository
import y4.DialogHelper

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

    companion object {
        /**
         * Adds one item per player, titled with its app name; the item id is the player's index in
         * the list, so the click handler finds the player again.
         */
        @JvmStatic
        fun addPlayers(popup: PopupMenu, players: ArrayList<ExternalPlayerModelClass>) {
            players.forEachIndexed { index, player ->
                popup.menu.add(0, index, index, player.appName)
            }
        }
    }
}
