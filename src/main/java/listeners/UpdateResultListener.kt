package listeners

/** Receives the outcome of an app-update check: the latest version and whether it is newer. */
interface UpdateResultListener {
    /**
     * The version is passed even when isUpdateAvailable is false.
     */
    fun showUpdateResult(version: String, isUpdateAvailable: Boolean)
}
