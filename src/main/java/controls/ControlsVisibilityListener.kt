package controls

/** The screen hosting the IJK player: told when its controls show or hide, and asked to play or stop. */
interface ControlsVisibilityListener {
    /**
     * Called with the controls' new visibility each time they show or hide.
     */
    fun onVisibilityChanged(visibility: Int)

    fun setPlaying(playing: Boolean)
}
