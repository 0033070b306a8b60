package callbacks

/**
 * Told the position the jump-to-time dialog asks for, in milliseconds.
 */
interface DurationCallback {
    /**
     * A value in seconds would be read as milliseconds: 90 would mean 0.09 s.
     */
    fun onJump(positionMs: Long)
}
