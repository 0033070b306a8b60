/*
 * Passes programme progress and name from guide callbacks straight into the progress bar and title
 * view of the EpgViewHolder it was built with.
 */
package app.ui.holder

import app.player.callbacks.EpgCallbacks
import app.query.AppPrefs.prefs
import app.utils.setHidden

class EpgProgressListener(private val owner: EpgViewHolder) : EpgCallbacks {
    override fun onProgressChanged(progress: Int) {
        // The bar shows progress when the stored flag reads true or no prefs exist, and is hidden
        // when the flag reads false.
        val isHide = prefs?.getBoolean("hideEpgProgressbar", true) ?: true

        if (isHide) {
            owner.progressBar?.progress = progress
        } else {
            owner.progressBar?.setHidden(true)
        }
    }

    override fun setProgramName(programName: String) {
        owner.currentProgramView?.text = programName
    }
}
