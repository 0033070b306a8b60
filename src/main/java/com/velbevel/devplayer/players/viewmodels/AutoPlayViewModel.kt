package com.velbevel.devplayer.players.viewmodels

import androidx.lifecycle.ViewModel

/** View model registered for the player screens; no screen reads a member of it yet. */
class AutoPlayViewModel : ViewModel()
