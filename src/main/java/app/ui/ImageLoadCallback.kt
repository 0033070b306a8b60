package app.ui

import android.graphics.drawable.Drawable
import app.callbacks.LoadStateListener
import app.categories.ImageAdapter
import app.image.ImageListener

/**
 * Adapts image loader events to load-state callbacks. A null callback makes both events no-ops.
 */
class ImageLoadCallback(
    callback: ImageAdapter.LoadCallback?
) : ImageListener<Drawable> {

    /**
     * Stored as LoadStateListener, so only onLoaded and onFailed are used.
     */
    private val callback: LoadStateListener? = callback

    override fun onResourceReady(resource: Drawable) {
        callback?.onLoaded()
    }

    override fun onLoadFailed() {
        callback?.onFailed()
    }
}
