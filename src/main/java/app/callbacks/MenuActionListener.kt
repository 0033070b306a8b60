package app.callbacks

/**
 * Receives the option picked in a menu or radio list.
 */
interface MenuActionListener {
    /**
     * The meaning of each option is set per menu; ProfileMenuActionListener treats 1 as delete.
     */
    fun onAction(option: Int)
}
