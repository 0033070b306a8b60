package app.ui.holder

import android.view.View
import app.ui.PlayerLauncher
import com.velbevel.devplayer.models.StreamDataModel

/**
 * A long press on a stream row plays that row's stream straight away in the app's player (which
 * checks genuineness and the active account itself), whatever the row click would open.
 */
class StreamLongClickListener(
    private val model: StreamDataModel,
    private val holder: StreamViewHolder
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        PlayerLauncher.startPlayer(view.context, model, holder.categoryId, holder.type)
        return true
    }
}
