package playerinfo

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Player info for the IJK player view: passed on to its listener, then buffering start (701)
 * reports status 10 (network check and spinner), buffering end (702) status 6, the first frame
 * (3) status 3, and a rotation change (10001) turns the render view.
 */
class PlayerInfoListener(private val kind: Int, private val helper: IJKPlayerHelper) :
    IMediaPlayer.OnInfoListener {

    override fun onInfo(mp: IMediaPlayer, what: Int, extra: Int): Boolean {
        // The outer listener sees every info event first, before the view's own handling.
        helper.infoListener?.onInfo(mp, what, extra)
        when (what) {
            3 -> helper.onStatusChanged(3)
            701 -> helper.onStatusChanged(10)
            702 -> helper.onStatusChanged(6)
            10001 -> {
                helper.videoRotation = extra
                helper.renderView?.setVideoRotation(extra)
            }
        }
        // Returning true marks every info event as handled, the unlisted codes too.
        return true
    }
}
