package app.callbacks

import com.velbevel.devplayer.models.MultiUserDBModel

/**
 * The screen behind the saved-profile list: told which profile was tapped, to sign in with it.
 */
interface MultiUserActionListener {
    fun importUser(model: MultiUserDBModel)
}
