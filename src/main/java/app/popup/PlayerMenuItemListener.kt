package app.popup

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.categories.EpisodeSeasonAdapter
import app.query.AppPrefs
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import kotlin.jvm.internal.Ref

/**
 * Handles a pick in an episode's long-press menu: "play" plays the episode through the callback;
 * an external player (item id = its index in [players], as PopUpHelper.addPlayers adds them)
 * becomes the series player (the series_player keys PlayerSelectionActivity sets) and the episode
 * then plays through the callback; "cast" sends the episode to the session's receiver. Other items
 * are left unhandled.
 */
class PlayerMenuItemListener(
    val players: ArrayList<ExternalPlayerModelClass>,
    val context: Context,
    val model: EpisodeSeasonModel,
    val popup: PopupMenu,
    val imageLoader: PopUpHelper,
    val session: Ref.ObjectRef<Session?>,
    val imagePath: String?,
    val callback: EpisodeSeasonAdapter.EpisodeCallback
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Player items are matched first, by index. Any id past the list gives null and falls
        // through to the named items below.
        val player = players.getOrNull(item.itemId)
        return when {
            player != null -> {
                // If the preferences are not open yet, the choice is not saved, but the episode
                // still plays.
                AppPrefs.editor?.apply {
                    putString("series_player_name", player.appName)
                    putString("series_player_package_name", player.packageName)
                    // apply writes to disk later, but the in-memory value changes at once, so the
                    // onEpisodeClick that follows already sees the new player.
                    apply()
                }
                callback.onEpisodeClick(model)
                true
            }
            item.itemId == com.velbevel.hulkxtream.R.id.nav_play -> {
                callback.onEpisodeClick(model)
                true
            }
            // Shown only with a connected session: the episode goes to its receiver.
            item.itemId == com.velbevel.hulkxtream.R.id.nav_cast -> {
                // The season name is passed empty, so the Cast subtitle is blank.
                imageLoader.castEpisode(context, session.element as? CastSession, model, "")
                true
            }
            else -> false
        }
    }
}
