// Stand-in for ijkplayer's example widget TextureRenderView (never published): a TextureView whose
// SurfaceTexture becomes the player's Surface; unlike a SurfaceView it can rotate the picture.
package render

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.View
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.util.concurrent.CopyOnWriteArrayList

class TextureRenderView(context: Context) : TextureView(context), RenderView,
    TextureView.SurfaceTextureListener {
    private val measureHelper = MeasureHelper()
    private val callbacks = CopyOnWriteArrayList<RenderView.RenderCallback>()
    private var surfaceTexture: SurfaceTexture? = null
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    init {
        surfaceTextureListener = this
    }

    private inner class InternalHolder : RenderView.RenderSurfaceHolder {
        /**
         * Always wraps the texture in a new Surface; the ijkplayer example widget's holder instead
         * hands the SurfaceTexture itself to a player that can hold one, so the picture outlives
         * the view.
         */
        override fun bindToMediaPlayer(mp: IMediaPlayer) {
            val texture = surfaceTexture
            mp.setSurface(if (texture == null) null else Surface(texture))
        }

        override fun getRenderView(): RenderView = this@TextureRenderView
    }

    fun getSurfaceHolder(): RenderView.RenderSurfaceHolder = InternalHolder()

    override fun getView(): View = this

    override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.videoWidth = videoWidth
            measureHelper.videoHeight = videoHeight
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

    override fun setVideoRotation(degree: Int) {
        measureHelper.rotation = degree
        rotation = degree.toFloat()
        requestLayout()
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
        if (surfaceTexture != null) {
            val h = InternalHolder()
            callback.onSurfaceCreated(h, surfaceWidth, surfaceHeight)
        }
    }

    override fun removeRenderCallback(callback: RenderView.RenderCallback) {
        callbacks.remove(callback)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceTexture = surface
        surfaceWidth = width
        surfaceHeight = height
        val h = InternalHolder()
        callbacks.forEach { it.onSurfaceCreated(h, width, height) }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceTexture = surface
        surfaceWidth = width
        surfaceHeight = height
        val h = InternalHolder()
        callbacks.forEach { it.onSurfaceChanged(h, 0, width, height) }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        val h = InternalHolder()
        callbacks.forEach { it.onSurfaceDestroyed(h) }
        surfaceTexture = null
        // Always true here, so the TextureView releases the texture; the example widget returns
        // false once a player holds the texture, keeping it for reuse.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
