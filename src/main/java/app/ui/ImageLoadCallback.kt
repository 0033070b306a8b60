/*
 * Adapts a Glide request listener to the app's ImageLoadListener, forwarding a finished load as
 * onSuccess and a failed one as onError. A null callback makes both forwards no-ops.
 */
package app.ui

import android.graphics.drawable.Drawable
import app.callbacks.ImageLoadListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadCallback(
    callback: ImageLoadListener?
) : RequestListener<Drawable> {

    /**
     * Only onSuccess and onError are used.
     */
    private val callback: ImageLoadListener? = callback

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onSuccess()
        // Returning false lets Glide carry on with its normal handling, such as setting the image
        // or error drawable on the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onError()
        return false
    }
}
