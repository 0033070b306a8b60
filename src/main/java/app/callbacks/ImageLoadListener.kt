package app.callbacks

/**
 * Told when an image load has ended: [onSuccess] once the image is shown, [onError] when it failed.
 */
interface ImageLoadListener {
    /**
     * Neither method carries the image or the error cause.
     */
    fun onSuccess()

    fun onError()
}
