/*
 * Builds the external-player list by opening its own ExternalPlayerDatabase for a single read. The
 * list order matters if it is passed to PopUpHelper.addPlayers, because each index becomes a menu
 * item id.
 */
package app.query

import android.content.Context
import com.velbevel.devplayer.models.ExternalPlayerModelClass

/** Reads the external players the user added (ExternalPlayerDatabase), in the order they were added. */
class PlayerListLoader(val context: Context) {

    fun loadPlayers(): ArrayList<ExternalPlayerModelClass> {
        val players = ArrayList<ExternalPlayerModelClass>()
        try {
            // use closes the helper, and with it the connection, when the read ends, even if it
            // throws.
            ExternalPlayerDatabase(context).use { database ->
                database.readableDatabase.rawQuery(
                    "SELECT app_name, package_name FROM table_external_player ORDER BY id", null
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        players.add(ExternalPlayerModelClass().apply {
                            appName = cursor.getString(0)
                            packageName = cursor.getString(1)
                        })
                    }
                }
            }
        } catch (e: Exception) {
            // On any failure, such as an unreadable table, the players read so far are returned,
            // which may be none.
            e.printStackTrace()
        }
        return players
    }
}
