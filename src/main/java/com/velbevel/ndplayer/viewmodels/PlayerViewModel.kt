package com.velbevel.ndplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mediarepo.MediaRepository

/**
 * View model of the local-file player. [liveData] carries the outcome of a PlaybackBlock:
 * true when the player should go on to the next file.
 */
class PlayerViewModel(val repository: MediaRepository) : ViewModel() {
    /**
     * Only the latest outcome is held. A newly added observer receives it at once.
     */
    val liveData = MutableLiveData<Boolean>()
}
