package interfaces

/** Told the position, in milliseconds, picked in the player's go-to dialog. */
interface SeekCallback {
    /**
     * showSeekDialog calls this only when the entry parses as a whole number.
     */
    fun onSeek(positionMillis: Long)
}
