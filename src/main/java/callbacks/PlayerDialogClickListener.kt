package callbacks

/** Told the index of the option picked in a player's radio dialog. */
interface PlayerDialogClickListener {
    fun onClick(index: Int)
}
