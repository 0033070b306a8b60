package app.player.callbacks

/**
 * EPG updates for one channel row: how far the current programme has run (0-100) and its name.
 */
interface EpgCallbacks {
    /**
     * For example, 30 minutes into a 60-minute programme gives 50.
     */
    fun onProgressChanged(progress: Int)
    fun setProgramName(programName: String)
}
