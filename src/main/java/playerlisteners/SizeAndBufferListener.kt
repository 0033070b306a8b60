/*
 * Keeps the IJK player helper's video size, sample aspect ratio and buffer level current. Size
 * changes push the new dimensions to the render view and request a layout; buffering updates only
 * store the percentage for later reads.
 */
package playerlisteners

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import tv.danmaku.ijk.media.player.IMediaPlayer

/** Passes the video's size and sample aspect to the render view, and keeps the buffered percent. */
class SizeAndBufferListener(private val helper: IJKPlayerHelper) :
    IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnBufferingUpdateListener {

    override fun onVideoSizeChanged(mp: IMediaPlayer, width: Int, height: Int, sarNum: Int, sarDen: Int) {
        // The size and sample aspect ratio are read back from the player rather than from the
        // callback arguments.
        helper.videoWidth = mp.videoWidth
        helper.videoHeight = mp.videoHeight
        helper.sarNum = mp.videoSarNum
        helper.sarDen = mp.videoSarDen
        // A zero width or height skips the render-view update and the layout request, leaving the
        // previous sizing in place.
        if (helper.videoWidth != 0 && helper.videoHeight != 0) {
            helper.renderView?.let {
                it.setVideoSize(helper.videoWidth, helper.videoHeight)
                it.setVideoSampleAspectRatio(helper.sarNum, helper.sarDen)
            }
            // Asks the view to re-measure so the new video size takes effect.
            helper.requestLayout()
        }
    }

    override fun onBufferingUpdate(mp: IMediaPlayer, percent: Int) {
        helper.bufferPercentage = percent
    }
}
