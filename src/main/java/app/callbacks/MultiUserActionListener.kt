package app.callbacks

import com.velbevel.devplayer.models.MultiUserDBModel

/**
 * The screen behind the saved-profile list: told which profile was tapped, to sign in with it,
 * and which one its long-press menu asks to edit or delete.
 */
interface MultiUserActionListener {
    fun importUser(model: MultiUserDBModel)

    fun openEditProfile(model: MultiUserDBModel)

    /**
     * Only the id is passed, and it may be null.
     */
    fun showDeleteConfirmation(userId: String?)
}
