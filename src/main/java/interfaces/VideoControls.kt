package interfaces

/** Clicks on the IJK player's control bar. */
interface VideoControls {
    /**
     * One callback per control-bar button, each fired by that button's click.
     */
    fun onLockClick()

    fun onEpisodesClick()

    fun onNextClick()

    fun onPreviousClick()

    fun onPipClick()

    fun onSeekClick()

    fun onRotateClick()

    fun onListClick()

    fun onSpeedClick()
}
