package listeners

/**
 * Told when the user confirms a dialog, such as a rename or a new sort order.
 */
interface OnRenameConfirmListener {
    /**
     * RenameClickListener calls this after its update even when the update failed.
     */
    fun onRenameConfirmed()
}
