// Stand-in for ijkplayer's example widget SurfaceRenderView (never published): a SurfaceView that
// hands its SurfaceHolder to the player and reports its surface to the render callbacks.
package render

import android.content.Context
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands its SurfaceHolder to the player and reports surface events to its callbacks; a callback
 * added while a surface exists always gets onSurfaceChanged too, with format 0, whereas
 * ijkplayer's widget sends that only after a size change, with the format it was told.
 */
class SurfaceRenderView(context: Context) : SurfaceView(context), RenderView, SurfaceHolder.Callback {
    private val measureHelper = MeasureHelper()
    private val callbacks = CopyOnWriteArrayList<RenderView.RenderCallback>()
    private var surfaceHolder: InternalHolder? = null
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    init {
        holder.addCallback(this)
    }

    private inner class InternalHolder(val holder: SurfaceHolder) : RenderView.RenderSurfaceHolder {
        override fun bindToMediaPlayer(mp: IMediaPlayer) {
            mp.setDisplay(holder)
        }

        override fun getRenderView(): RenderView = this@SurfaceRenderView
    }

    override fun getView(): View = this

    override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.videoWidth = videoWidth
            measureHelper.videoHeight = videoHeight
            holder.setFixedSize(videoWidth, videoHeight)
            requestLayout()
        }
    }

    override fun setVideoSampleAspectRatio(sarNum: Int, sarDen: Int) {
        if (sarNum > 0 && sarDen > 0) {
            measureHelper.sarNum = sarNum
            measureHelper.sarDen = sarDen
            requestLayout()
        }
    }

    // A SurfaceView can't be rotated: the player rotates the picture itself.
    override fun setVideoRotation(degree: Int) {
    }

    override fun setAspectRatio(aspectRatio: Int) {
        measureHelper.aspectRatio = aspectRatio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureHelper.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measureHelper.measuredWidth, measureHelper.measuredHeight)
    }

    override fun addRenderCallback(callback: RenderView.RenderCallback) {
        callbacks.add(callback)
        // A callback added after the surface exists hears about it at once.
        surfaceHolder?.let {
            callback.onSurfaceCreated(it, surfaceWidth, surfaceHeight)
            callback.onSurfaceChanged(it, 0, surfaceWidth, surfaceHeight)
        }
    }

    override fun removeRenderCallback(callback: RenderView.RenderCallback) {
        callbacks.remove(callback)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        val h = InternalHolder(holder)
        surfaceHolder = h
        surfaceWidth = 0
        surfaceHeight = 0
        callbacks.forEach { it.onSurfaceCreated(h, 0, 0) }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        val h = surfaceHolder ?: InternalHolder(holder).also { surfaceHolder = it }
        surfaceWidth = width
        surfaceHeight = height
        callbacks.forEach { it.onSurfaceChanged(h, format, width, height) }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        val h = surfaceHolder ?: InternalHolder(holder)
        surfaceHolder = null
        callbacks.forEach { it.onSurfaceDestroyed(h) }
    }
}
