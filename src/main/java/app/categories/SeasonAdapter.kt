/*
 * Lists season numbers as selectable rows, each labelled with a localized prefix and the number. A
 * tap hands the season to SeasonSelectionListener and then calls DialogDismissListener, so the
 * selection is delivered before the dismissal. The row equal to selectedSeason is enlarged, tinted
 * and focused each time it is bound.
 */
package app.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.DialogDismissListener
import com.velbevel.hulkxtream.R

class SeasonAdapter(
    private val seasonNumberList: ArrayList<Int>,
    private val selectedSeason: Int?,
    private val activity: Context,
    val callback: SeasonSelectionListener,
    val dismissListener: DialogDismissListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SeasonViewHolder).apply {
            val seasonNumber = seasonNumberList[position]
            // For example, season 3 shows the sessons string followed by " 3".
            val seasonText = "${activity.getString(R.string.sessons)} $seasonNumber"
            titleView?.text = seasonText

            itemView.setOnClickListener {
                callback.onSeasonSelected(seasonNumber, true)
                dismissListener.onDismiss()
            }

            // With seasons [1, 2, 3] and selectedSeason 2, row 2 gets 22sp accent text and
            // requests focus on every bind, while rows 1 and 3 get 16sp white text. A null
            // selectedSeason leaves every row plain. Both branches restyle because holders are
            // recycled.
            if (selectedSeason != null && seasonNumber == selectedSeason) {
                titleView?.textSize = 22f
                outerLayout?.requestFocus()
                titleView?.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
            } else {
                titleView?.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
                titleView?.textSize = 16f
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.custom_seasoncat, viewGroup, false)
        return SeasonViewHolder(view)
    }

    override fun getItemCount(): Int = seasonNumberList.size

    inner class SeasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up as nullable, so if the layout lacks an id, the ?. calls in onBindViewHolder
         * skip that view.
         */
        val titleView: TextView? = itemView.findViewById(R.id.tvTitle)
        val outerLayout: LinearLayout? = itemView.findViewById(R.id.ll_outer)
    }

    /**
     * This adapter always passes isSelected as true.
     */
    fun interface SeasonSelectionListener {
        fun onSeasonSelected(seasonNumber: Int, isSelected: Boolean)
    }

    fun interface SeasonDismissListener {
        fun onDismiss()
    }
}
