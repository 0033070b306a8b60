package app.callbacks

/**
 * Answer of a two-button dialog: onSuccess for the confirming choice, onFailure for the refusing
 * or cancelling one.
 */
interface ActionCallback {
    fun onSuccess()

    /**
     * Covers both refusing and cancelling, so callers cannot tell them apart.
     */
    fun onFailure()
}
