package app.callbacks

/**
 * Told when a dialog has finished its work.
 */
interface DialogCallback {
    /**
     * Carries no result; it only signals that the work is done.
     */
    fun onComplete()
}
