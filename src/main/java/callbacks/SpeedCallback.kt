package callbacks

/**
 * Receives the playback settings chosen in the speed dialog: whether the switch is on and the
 * speed factor.
 */
interface SpeedCallback {
    fun onSpeedSelected(isChecked: Boolean, speed: Float)
}
