package app.player.callbacks

import com.velbevel.devplayer.models.StreamDataModel

/**
 * Told which stream a row holds when that row's player changes state (see PlayerEventListener).
 */
interface StreamSelectListener {
    /**
     * model may be null, so implementations must handle a row without a stream.
     */
    fun onStreamSelected(model: StreamDataModel?)
}
