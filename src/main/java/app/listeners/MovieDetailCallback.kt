package app.listeners

/** The movie detail screen's actions: reload the movie's data, or play it. */
interface MovieDetailCallback {
    /**
     * Asks the screen to fetch the movie's data again.
     */
    fun onReload()
    fun onPlay()
}
