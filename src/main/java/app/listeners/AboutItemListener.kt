package app.listeners

/** Told which item of the about screen was clicked, by its type. */
interface AboutItemListener {
    /**
     * Called once per click with the clicked item's type.
     */
    fun onItemClick(type: String)
}
