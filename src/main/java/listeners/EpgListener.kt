package listeners

/** Receives the current and next EPG programme of the playing channel, and its progress. */
interface EpgListener {
    /**
     * Times and names arrive in separate calls, so one may update before the other.
     */
    fun onProgress(value: Int)

    fun onProgramTime(programTime: String)

    fun onProgramName(programName: String)

    fun onNextProgramTime(programTime: String)

    fun onNextProgramName(programName: String)
}
