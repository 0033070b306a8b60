package app.ui.holder

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.categories.StreamAdapter
import app.player.callbacks.StreamSelectListener
import app.popup.PopUpHelper
import com.velbevel.hulkxtream.R

/**
 * Stream row with EPG views. Each view may be null when the layout lacks it.
 */
class EpgViewHolder(
    context: Context, view: View,
    listener: StreamAdapter.PlayerHostListener?, selectListener: StreamSelectListener?, val popUpHelper: PopUpHelper,
    categoryId: String?, type: String,
) : StreamViewHolder(context, view, listener, selectListener, popUpHelper, categoryId, type) {

    val channelNumberView: TextView? = view.findViewById<TextView?>(R.id.textViewChannelNumber)
    private val startTimeView: TextView? = view.findViewById<TextView?>(R.id.textViewStartTime)
    private val endTimeView: TextView? = view.findViewById<TextView?>(R.id.textViewEndTime)
    val currentProgramView: TextView? = view.findViewById<TextView?>(R.id.textViewCurrentProgramName)
    val progressBar: ProgressBar? = view.findViewById<ProgressBar?>(R.id.progressTimeLine)

    /**
     * Made once per holder and holds this holder, so EPG callbacks update this row's progress bar
     * and program name.
     */
    val progressListener = EpgProgressListener(this)
}
