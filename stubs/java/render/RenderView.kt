// Stand-in for ijkplayer's example widget IRenderView (never published): a view the video is drawn
// on, which tells its callbacks when its surface comes and goes and sizes itself to the video.
package render

import android.view.View
import tv.danmaku.ijk.media.player.IMediaPlayer

interface RenderView {
    fun getView(): View

    fun setVideoSize(videoWidth: Int, videoHeight: Int)

    fun setVideoSampleAspectRatio(sarNum: Int, sarDen: Int)

    fun setVideoRotation(degree: Int)

    fun setAspectRatio(aspectRatio: Int)

    fun addRenderCallback(callback: RenderCallback)

    fun removeRenderCallback(callback: RenderCallback)

    /** The render view's surface, which a player draws into once bound. */
    interface RenderSurfaceHolder {
        fun bindToMediaPlayer(mp: IMediaPlayer)

        fun getRenderView(): RenderView
    }

    interface RenderCallback {
        fun onSurfaceCreated(holder: RenderSurfaceHolder, width: Int, height: Int)

        fun onSurfaceChanged(holder: RenderSurfaceHolder, format: Int, width: Int, height: Int)

        fun onSurfaceDestroyed(holder: RenderSurfaceHolder)
    }
}
