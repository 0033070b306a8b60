/*
 * Extends the stream row with a guide line showing the current programme's name, start and end
 * times and a progress bar. showEpg blanks those views first, then loads guide listings on an IO
 * coroutine. It hands them to reportEpg, whose listener callbacks write the results back. The
 * views are reached through EpgProgressListener and the row's own fields.
 */
package app.ui.holder

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.categories.StreamAdapter
import app.player.callbacks.StreamSelectListener
import app.popup.PopUpHelper
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.EpgListener
import repositories.fetchExternalEpg
import repositories.reportEpg

class EpgViewHolder(
    context: Context, view: View,
    listener: StreamAdapter.PlayerHostListener?, selectListener: StreamSelectListener?, val popUpHelper: PopUpHelper,
    categoryId: String?, type: String,
) : StreamViewHolder(context, view, listener, selectListener, popUpHelper, categoryId, type) {

    /**
     * findViewById gives null when a layout lacks the view, so every view field is nullable and
     * each write to it is null-safe.
     */
    val channelNumberView: TextView? = view.findViewById<TextView?>(R.id.textViewChannelNumber)
    private val startTimeView: TextView? = view.findViewById<TextView?>(R.id.textViewStartTime)
    private val endTimeView: TextView? = view.findViewById<TextView?>(R.id.textViewEndTime)
    val currentProgramView: TextView? = view.findViewById<TextView?>(R.id.textViewCurrentProgramName)
    val progressBar: ProgressBar? = view.findViewById<ProgressBar?>(R.id.progressTimeLine)

    /**
     * This listener is also handed to other code as the row's EpgCallbacks, so they write into the
     * same views.
     */
    val progressListener = EpgProgressListener(this)

    /**
     * Shows [model]'s programme running now from the stored guide: its name, start and end
     * times, and how far it has run. A row bound to another channel meanwhile keeps its own.
     */
    fun showEpg(model: StreamDataModel) {
        // Clearing before the lookup keeps a recycled row from showing the previous channel's
        // programme while the new one loads.
        progressListener.setProgramName("")
        progressListener.onProgressChanged(0)
        startTimeView?.text = ""
        endTimeView?.text = ""
        CoroutineScope(Dispatchers.IO).launch {
            val listings = fetchExternalEpg(popUpHelper.streamDatabase, 2, model)
            reportEpg(true, listings, object : EpgListener {
                override fun onProgress(value: Int) {
                    // The identity check drops results once the row has been rebound to another
                    // model, because bind replaces currentModel.
                    if (currentModel === model) progressListener.onProgressChanged(value)
                }

                override fun onProgramTime(programTime: String) {
                    if (currentModel !== model) return
                    // For "20:00 - 21:30" start shows "20:00" and end "21:30". Without " - " both
                    // calls return the whole string, so both views show it.
                    startTimeView?.text = programTime.substringBefore(" - ")
                    endTimeView?.text = programTime.substringAfter(" - ")
                }

                override fun onProgramName(programName: String) {
                    if (currentModel === model) progressListener.setProgramName(programName)
                }

                // Upcoming-programme callbacks are received but not shown.
                override fun onNextProgramTime(programTime: String) {}

                override fun onNextProgramName(programName: String) {}
            })
        }
    }
}
