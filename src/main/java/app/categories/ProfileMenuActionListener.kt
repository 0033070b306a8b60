/*
 * Maps a profile menu choice to the adapter's listener: option 1 asks to confirm deleting by user
 * id, and any other value opens editing.
 */
package app.categories

import app.callbacks.MenuActionListener
import com.velbevel.devplayer.models.MultiUserDBModel

class ProfileMenuActionListener(
    private val adapter: MultiUserAdapter,
    private val model: MultiUserDBModel,
) : MenuActionListener {
    override fun onAction(option: Int) {
        if (option == 1) {
            adapter.listener.showDeleteConfirmation(model.userid)
        } else {
            adapter.listener.openEditProfile(model)
        }
    }
}
