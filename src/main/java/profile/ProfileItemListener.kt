package profile

/**
 * Receives the key (a text such as a menu key or a url) of the item the user picked.
 */
interface ProfileItemListener {
    /**
     * The parameter named type carries the picked item's key text.
     */
    fun onItemSelected(type: String)
}
