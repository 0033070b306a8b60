/*
 * Lists programme guide entries for one stream in a RecyclerView, one row per listing. Each bind
 * decodes the Base64 title and description to UTF-8 text, formats start and end into a time range,
 * and hides the description or time row when their data is missing. Taps and long presses go to
 * listener objects that receive this adapter and the listing. Rows read listings directly, so the
 * adapter has to be notified after that list changes.
 */
package app.categories

import android.content.Context
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.popup.PopUpHelper
import app.ui.ActivityThemeHelper
import app.ui2.MultiActionClickListener
import com.velbevel.devplayer.activities.CatchUpActivity
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.hulkxtream.R
import java.nio.charset.StandardCharsets

class EpgAdapter(
    val context: Context,
    val streamId: String,
    val listings: ArrayList<EpgListing>,
    val epgProvider: PopUpHelper,
    listener: CatchUpActivity.CatchUpEpgListener
) : RecyclerView.Adapter<EpgAdapter.EpgViewHolder>() {

    val listener: CatchUpActivity.CatchUpEpgListener = listener

    interface EpgItemListener {
        fun onListingClicked(model: EpgListing)
    }

    /**
     * Child views are looked up once per holder; each can be null if the layout lacks that id, and
     * binding skips a null view.
     */
    class EpgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView? = itemView.findViewById(R.id.tvTitle)
        val timeView: TextView? = itemView.findViewById(R.id.tvTime)
        val descriptionView: TextView? = itemView.findViewById(R.id.tvDescription)
    }

    override fun getItemCount(): Int {
        return listings.size
    }

    override fun onBindViewHolder(holder: EpgViewHolder, position: Int) {
        val epg = listings[position]
        // Title and description arrive Base64 encoded
        holder.titleView?.text = if (!epg.title.isNullOrEmpty()) {
            try {
                // A title that is not valid Base64 throws IllegalArgumentException, caught here so
                // the row shows an empty title instead of crashing.
                String(Base64.decode(epg.title ?: "", Base64.DEFAULT), StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }
        with(holder.descriptionView) {
            if (this != null) {
                // On a decode failure the description stays empty but the view remains visible.
                var description = ""
                if (!epg.description.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    try {
                        description = String(Base64.decode(epg.description ?: "", Base64.DEFAULT), StandardCharsets.UTF_8)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    visibility = View.GONE
                }
                // The text is set on every bind so a recycled row never keeps the previous
                // listing's description.
                text = description
            }
        }

        val startAt = epg.start
        val endAt = epg.end
        with(holder.timeView) {
            // Both start and end are required; with either missing the time row is hidden.
            if (startAt.isNullOrEmpty() || endAt.isNullOrEmpty()) {
                this?.visibility = View.GONE
            } else {
                // Both times are parsed and reformatted by ActivityThemeHelper and joined with a
                // hyphen as start-end.
                val startDate = ActivityThemeHelper.parseTime(startAt)
                val endDate = ActivityThemeHelper.parseTime(endAt)
                val timeText = "${ActivityThemeHelper.formatTime(startDate)}-${ActivityThemeHelper.formatTime(endDate)}"
                this?.visibility = View.VISIBLE
                this?.text = timeText
            }
        }
        // Click uses action code 1 and long click code 0; both listeners are recreated on every
        // bind.
        holder.itemView.setOnClickListener(MultiActionClickListener(1, this@EpgAdapter, epg))
        holder.itemView.setOnLongClickListener(ItemLongClickListener(this@EpgAdapter, epg, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgViewHolder {
        // Inflates with the constructor context rather than the parent's context.
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.catch_up_adapter_layout, parent, false)
        return EpgViewHolder(view)
    }
}
