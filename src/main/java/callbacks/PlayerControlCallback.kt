package callbacks

/**
 * Actions of the player's control buttons: lock, audio track, track sheet, picture-in-picture,
 * pause, orientation, sleep timer, subtitles and the playback menu.
 */
interface PlayerControlCallback {
    fun onLockClick()

    fun showAudioTrackPicker()

    fun showTrackSelectionDialog()

    fun enterPictureInPicture()

    fun onPlayerPause()

    fun toggleOrientation()

    fun showSleepTimerDialog()

    fun showSubtitleDialog()

    fun showPlaybackMenu()
}
