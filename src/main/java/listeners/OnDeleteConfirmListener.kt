package listeners

/**
 * Told when the user confirms a delete.
 */
interface OnDeleteConfirmListener {
    /**
     * Called on confirmation only; this interface has no cancel callback.
     */
    fun onConfirm()
}
