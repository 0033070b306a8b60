package callbacks

import com.velbevel.ndplayer.player.FileExoIJKPlayerActivity

/**
 * Observer body for the file player's PlaybackBlock outcome: moves on to the next file when
 * asked to (true).
 */
class PlayerCallback(private val activity: FileExoIJKPlayerActivity) : (Boolean) -> Unit {
    override fun invoke(isNext: Boolean) {
        // False does nothing, and the current file stays as it is.
        if (isNext) {
            activity.playNext()
        }
    }
}
