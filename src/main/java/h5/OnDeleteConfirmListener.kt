package h5

/**
 * Told when the user confirms a delete.
 */
interface OnDeleteConfirmListener {
    fun onConfirm()
}
