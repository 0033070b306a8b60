package app.ui.holder

import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DialogCallback
import app.categories.StreamAdapter
import app.category.OnlyCategoryFragment
import app.category.StreamCategoryFragment
import app.ui.AppUtils
import app.ui.PlayerLauncher
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.hulkxtream.R
import helpers.ToastHelper

/**
 * A long press on a stream row opens the row's menu: play the stream straight away in the app's
 * player (which checks genuineness and the active account itself), mark or unmark it as a
 * favourite, or add it to a playlist. A change shows on the row and is handed on to the list's
 * screen: its adapter listener (the home screen) or the stream screen, which loads its categories
 * and streams again.
 */
class StreamLongClickListener(
    private val model: StreamDataModel,
    private val holder: StreamViewHolder
) : View.OnLongClickListener, PopupMenu.OnMenuItemClickListener {

    private var anchor: View? = null

    override fun onLongClick(view: View): Boolean {
        // Only rows bound by a StreamAdapter get the menu. Returning false leaves the long press
        // unhandled.
        val adapter = holder.bindingAdapter as? StreamAdapter ?: return false
        // This is kept for onMenuItemClick, which needs the row's view for a context and to find
        // the screen holding it.
        anchor = view
        val popup = PopupMenu(view.context, view)
        popup.inflate(R.menu.menu_stream)
        // The title shows the row's current state: remove when it is already a favourite, add
        // otherwise.
        popup.menu.findItem(R.id.nav_favourite).setTitle(
            if (adapter.popUpHelper.favourites.isFavourite(model)) R.string.remove_from_favourites
            else R.string.add_to_favourites
        )
        popup.setOnMenuItemClickListener(this)
        popup.show()
        return true
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // No anchor means no menu was opened through this listener, so the item is left unhandled.
        val view = anchor ?: return false
        // This is checked again because the row may have been unbound while the menu was open.
        val adapter = holder.bindingAdapter as? StreamAdapter ?: return false
        when (item.itemId) {
            R.id.nav_play -> PlayerLauncher.startPlayer(view.context, model, holder.categoryId, holder.type)
            R.id.nav_favourite -> {
                val favourites = adapter.popUpHelper.favourites
                // The new state is the opposite of the stored one, read at click time and not when
                // the menu opened.
                val marked = !favourites.isFavourite(model)
                val done = if (marked) {
                    favourites.addAllStreamData("favourite", arrayListOf(model), false)
                } else {
                    // Series are stored under their series id, and every other type under the
                    // stream id.
                    favourites.deleteStreamForUser(
                        if (model.streamType == "series") model.seriesId else model.streamId,
                        model.streamType, "favourite"
                    )
                }
                // The toast tells both the direction of the change and whether the store reported
                // success.
                ToastHelper(view.context).showResource(
                    if (marked) (if (done) R.string.add_to_fav else R.string.error_add_to_fav)
                    else (if (done) R.string.remove_from_fav else R.string.error_on_remove_tofav)
                )
                // This runs whether or not the store succeeded.
                changed(view, adapter)
            }
            R.id.nav_playlist -> adapter.popUpHelper.dialogHelper.showPlaylistDialog(
                view.context, model,
                object : DialogCallback {
                    // The screen reloads only once the dialog reports completion. A plain dismiss
                    // just informs the listener.
                    override fun onComplete() = changed(view, adapter)
                },
                DialogInterface.OnDismissListener { adapter.listener?.onDialogDismissed() }
            )
            else -> return false
        }
        return true
    }

    /** Redraws the row and has the screen holding it load what changed. */
    private fun changed(view: View, adapter: StreamAdapter) {
        // A row no longer bound has no position, so only the reloads below run.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(holder.bindingAdapterPosition)
        }
        // The Favourites category and the counts come from the stored rows, not from the cache.
        AppUtils.clearCachedLists()
        adapter.listener?.onDataChanged(1)
        // findFragment throws when the view is not inside a fragment. That case, like any other
        // screen type, reloads nothing here.
        when (val screen = runCatching { FragmentManager.findFragment<Fragment>(view) }.getOrNull()) {
            is StreamCategoryFragment -> screen.loadInitialData()
            is OnlyCategoryFragment -> screen.reloadCategories()
        }
    }
}
