package playerlisteners

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkTimedText

/** Completion moves the view to the completed state (5) and tells its listener; timed text shows
 * in the subtitle view. */
class CompletionTimedTextListener(private val helper: IJKPlayerHelper) :
    IMediaPlayer.OnCompletionListener, IMediaPlayer.OnTimedTextListener {

    override fun onCompletion(mp: IMediaPlayer) {
        helper.currentState = 5
        helper.targetState = 5
        // The outer listener runs after both states are set, so it sees state 5.
        helper.completionListener?.onCompletion(mp)
    }

    override fun onTimedText(mp: IMediaPlayer, text: IjkTimedText?) {
        // A null timed text clears the subtitle view rather than leaving the last line showing.
        helper.subtitleDisplay?.text = text?.text ?: ""
    }
}
