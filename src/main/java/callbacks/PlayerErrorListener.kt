package callbacks

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * A player error puts the IJK player view in the error state (-1); unless its own listener handles
 * it, the view reports status -1, which retries or shows the error panel.
 */
class PlayerErrorListener(private val helper: IJKPlayerHelper) : IMediaPlayer.OnErrorListener {
    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        // Both states are set to -1 before any listener runs, so a handler already sees the failed
        // state.
        helper.currentState = -1
        helper.targetState = -1
        if (helper.errorListener?.onError(mp, what, extra) == true) {
            return true
        }
        helper.onStatusChanged(-1)
        // The result is true either way, so the error always counts as handled.
        return true
    }
}
