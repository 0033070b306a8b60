package listeners

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.query.AppPrefs
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import kotlin.jvm.internal.Ref

/**
 * Handles a pick in an EPG programme's long-press menu: an external player (item id = its index
 * in [players], as PopUpHelper.addPlayers adds them) becomes the catch-up player (the
 * catchup_player keys PlayerSelectionActivity sets). Other items are left unhandled.
 */
class EpgMenuItemClickListener(
    val players: ArrayList<ExternalPlayerModelClass>,
    val context: Context,
    val model: EpgListing,
    val streamId: String,
    val popup: PopupMenu,
    val session: Ref.ObjectRef<*>
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // An item id outside players, negative included, returns false and leaves the item to
        // other handlers.
        val player = players.getOrNull(item.itemId) ?: return false
        // Both keys go in one edit. Without an editor nothing is saved, but the item still counts
        // as handled.
        AppPrefs.editor?.apply {
            putString("catchup_player_name", player.appName)
            putString("catchup_player_package_name", player.packageName)
            apply()
        }
        return true
    }
}
