package callbacks

/** Told the position, in milliseconds, that playback goes on from. */
interface NextListener {
    fun onNext(position: Long)
}
