package app.player.callbacks

/** Playback events of a stream row's preview player. */
interface PlaybackCallbacks {
    fun onPrepared()

    /**
     * Called on each change of the loading state, in both directions.
     */
    fun onLoadingChanged(isLoading: Boolean)

    fun onPlaybackEnded()

    fun onPlaybackStopped()
}
