package listeners

/** The player screen's hooks: playback reached its end, and the controls were shown or hidden. */
interface PlayerStateListener {
    /**
     * Called with no arguments; implementations keep any player state they need.
     */
    fun onCompletion()

    fun onVisibilityChange(visibility: Int)
}
