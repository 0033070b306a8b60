/*
 * Binds EPG listings into rows that show a title, a time range and a description. Listings marked
 * external use their text and timestamps as given. Other listings carry a Base64 title and
 * description, and their start and end strings are parsed through ActivityThemeHelper. On devices
 * that are not tablets, a description longer than 350 characters is cut short and ends in a
 * coloured, clickable "view more" span handled by ViewMoreSpan.
 */
package app.categories

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.ActivityThemeHelper
import app.ui.AppUtils
import app.views.ViewUtils
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.hulkxtream.R
import java.nio.charset.StandardCharsets

class EpgDialogAdapter(
    private val context: Context,
    private val listings: ArrayList<EpgListing>
) : RecyclerView.Adapter<EpgDialogAdapter.EpgViewHolder>() {
    
    val compact: Boolean = false

    class EpgViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These views are nullable, so if the layout lacks one of these ids, only that field is
         * skipped.
         */
        val titleView: TextView? = view.findViewById(R.id.tvTitle)
        val timeView: TextView? = view.findViewById(R.id.tvTime)
        val descriptionView: TextView? = view.findViewById(R.id.tvDescription)
    }

    override fun getItemCount(): Int = listings.size



    override fun onBindViewHolder(holder: EpgViewHolder, position: Int) {
        val item = listings[position]
        val title = item.title ?: ""
        val startRaw = item.start
        val endRaw = item.end

        var decodedSpan = ""

        // External listings format their timestamps. Otherwise, if either the start or end string
        // is missing or empty, the time text is blank.
        val timeSpan = if (item.isExternalEpg) {
            val start = ActivityThemeHelper.formatTimeStamp(item.externalStartTimeStamp)
            val end = ActivityThemeHelper.formatTimeStamp(item.externalStopTimeStamp)
            "$start-$end"
        } else if (startRaw.isNullOrEmpty() || endRaw.isNullOrEmpty()) {
            ""
        } else {
            val start = ActivityThemeHelper.parseTime(startRaw)
            val end = ActivityThemeHelper.parseTime(endRaw)
            "${ActivityThemeHelper.formatTime(start)}-${ActivityThemeHelper.formatTime(end)}"
        }

        holder.titleView?.apply {

            val titleSpan = when {
                item.isExternalEpg -> title
                else -> try {
                    // A title that fails to decode becomes empty, so the row shows just "-  ".
                    String(Base64.decode(title, Base64.DEFAULT), StandardCharsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }

            // Puts a dash and two spaces before the title, giving for example "-  News".
            text = "-".plus("  ").plus(titleSpan)

        }
        val time = holder.timeView
        val tvDescription = holder.descriptionView

        if (compact) {
            holder.titleView?.textSize = 12f
            holder.timeView?.textSize = 12f

            holder.itemView.setPadding(4, 4, 4, 4)
        }

        time?.text = timeSpan

        // Hide description on tablets
        if (AppUtils.isTablet(context)) {
            // On tablets the description is hidden and its text is left unchanged.
            ViewUtils.hide(tvDescription, true)
        } else {
            ViewUtils.show(tvDescription, true)

            decodedSpan = when {
                item.isExternalEpg -> item.description ?: ""
                else -> try {
                    String(Base64.decode(item.description ?: "", Base64.DEFAULT), StandardCharsets.UTF_8)

                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }

            // Show "view more" if long description
            try {
                // The cut text is 350 characters plus "..." (353), and "view more" adds 9, so the
                // span range 353 to 362 covers exactly that label. If the limit changes, the
                // indices must change too.
                if (decodedSpan.length > 350) {
                    tvDescription?.isFocusable = true
                    val updatedText = decodedSpan.substring(0, 350) + "..."
                    val stringBuilder = SpannableString(updatedText + "view more")
                    // ViewMoreSpan is given the full decoded description together with the
                    // spannable it is placed in.
                    val clickableSpan = ViewMoreSpan(decodedSpan, this, holder, stringBuilder)

                    stringBuilder.setSpan(clickableSpan, 353, 362, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    stringBuilder.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                        353,
                        362,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    tvDescription?.text = stringBuilder
                    // Without LinkMovementMethod, the clickable span would not receive taps.
                    tvDescription?.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    tvDescription?.text = decodedSpan
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgViewHolder {
        // Inflates with the adapter's own context rather than the parent's.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.epg_dialog_adapter_layout, parent, false)
        return EpgViewHolder(view)
    }
}
