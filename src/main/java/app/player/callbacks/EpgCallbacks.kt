package app.player.callbacks

/** The current programme of an EPG row: its name and how far it has run, in percent. */
interface EpgCallbacks {
    fun onProgressChanged(progress: Int)

    fun setProgramName(programName: String)
}
