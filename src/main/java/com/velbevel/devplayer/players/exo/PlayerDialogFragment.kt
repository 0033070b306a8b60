package com.velbevel.devplayer.players.exo

import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment over the player; its close button (ViewClickDispatcher code 13) dismisses it.
 */
class PlayerDialogFragment : DialogFragment()
