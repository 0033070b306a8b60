package playerlisteners

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Prepared: the view enters the prepared state (2), applies a pending seek, sizes the render view,
 * starts if play was asked for and reports status 2 (track restore). Seek complete: hides the
 * spinner.
 */
class PreparedSeekListener(private val helper: IJKPlayerHelper) :
    IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener {

    override fun onPrepared(mp: IMediaPlayer) {
        helper.currentState = 2
        // The outer listener runs before the size, the seek and the start are applied.
        helper.preparedListener?.onPrepared(mp)
        helper.videoWidth = mp.videoWidth
        helper.videoHeight = mp.videoHeight
        val seekPosition = helper.pendingSeek
        // A pending seek of 0 means none, so a seek to the very start is never issued here.
        if (seekPosition != 0) {
            helper.seekTo(seekPosition)
        }
        // A zero width or height, as with audio only, leaves the render view's size unchanged.
        if (helper.videoWidth != 0 && helper.videoHeight != 0) {
            helper.renderView?.let {
                it.setVideoSize(helper.videoWidth, helper.videoHeight)
                it.setVideoSampleAspectRatio(helper.sarNum, helper.sarDen)
            }
        }
        // target state 3 is playing
        if (helper.targetState == 3) {
            helper.start()
        }
        // The status is reported last, after any seek and start.
        helper.onStatusChanged(2)
    }

    override fun onSeekComplete(mp: IMediaPlayer) {
        helper.showProgressBar(false)
    }
}
