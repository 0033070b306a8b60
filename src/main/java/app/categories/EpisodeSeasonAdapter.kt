/*
 * Shows a list of episodes in a RecyclerView. On construction the passed list is reordered in
 * place by the stored sort preference. onCreateViewHolder picks one of two layouts from another
 * preference. onBindViewHolder fills each holder's optional views, hides fields that are empty,
 * picks the poster URL or a random fallback, and attaches click, long-click and download handlers
 * that carry the bound episode.
 */
package app.categories

import android.content.Context
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.ClickUtils
import app.views.ViewUtils
import app.popup.PopUpHelper
import app.query.AppPrefs
import app.ui.AppUtils
import app.ui.loadImageUrl
import app.ui2.DialogActionClickListener
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.hulkxtream.R
import java.net.MalformedURLException
import java.util.Random

/**
 * init sorts episodeList in place, so the caller's list takes the new order too. Every position
 * index used by getItemCount and onBindViewHolder refers to that sorted order.
 */
class EpisodeSeasonAdapter(
    val episodeList: ArrayList<EpisodeSeasonModel>,
    @JvmField val context: Context,
    @JvmField val fallbackImages: ArrayList<String>?,
    @JvmField val imageLoader: PopUpHelper,
    @JvmField val callback: EpisodeCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // ViewHolder inner class
    inner class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val adapter: EpisodeSeasonAdapter = this@EpisodeSeasonAdapter
        /**
         * Each lookup may be null when the inflated layout lacks that id. Every write in
         * onBindViewHolder goes through a safe call, so a missing view is simply skipped.
         */
        val titleView: TextView? = itemView.findViewById(R.id.tvTitle)
        val seasonView: TextView? = itemView.findViewById(R.id.textSeasonNumber)
        val episodeNumberView: TextView? = itemView.findViewById(R.id.textEpisodeNumber)
        val durationView: TextView? = itemView.findViewById(R.id.tv_episode_duration)
        val plotView: TextView? = itemView.findViewById(R.id.tv_plot)
        val releaseDateView: TextView? = itemView.findViewById(R.id.tv_episode_release_date)
        val posterView: ImageView? = itemView.findViewById(R.id.img)
        val downloadButton: ImageView? = itemView.findViewById(R.id.ivDownload)
    }

    /** The callback told which episode was clicked. */
    fun getCallBack(): EpisodeCallback = callback

    // Callback Interface
    interface EpisodeCallback {
        fun onEpisodeClick(episode: EpisodeSeasonModel)
        fun onEpisodeLongClick(episode: EpisodeSeasonModel?)
    }

    // Initialization Block (Sorting Logic)
    init {
        // The sort dialog's codes: "1" top added (newest first), "2" episode ascending, "3"
        // descending; any other value keeps the given order.
        val sortType = AppPrefs.sharedPreferences?.getString("episodeSort", "1") ?: "1"
        // A missing key or null preferences both yield "1". sortWith is stable, so episodes the
        // comparator treats as equal keep their given relative order.
        when (sortType) {
            "1" -> episodeList.sortWith(EpisodeAddedComparator)
            "2" -> episodeList.sortWith(EpisodeNumberComparator)
            "3" -> episodeList.sortWith(EpisodeNumberDescComparator)
        }
    }

    override fun getItemCount(): Int = episodeList.size

    // Create ViewHolder based on Preferences
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This is read only when a holder is created. The value 2 selects the box layout, and any
        // other value uses the default one. Holders created earlier keep their layout after the
        // preference changes.
        val itemViewType = AppPrefs.sharedPreferences?.getInt("seriesItemViewType", 1) ?: 1
        val layout = if (itemViewType == 2) {
            R.layout.item_episode_box_view
        } else {
            R.layout.custom_episode_view_adapter
        }
        // The parent is passed so the layout params resolve, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(layout, viewGroup, false)
        return EpisodeViewHolder(view)
    }

    // Bind Data
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns EpisodeViewHolder.
        val viewHolder = holder as EpisodeViewHolder
        val episode = episodeList[position]

        // Episode Number
        if (!episode.episodeNumber.isNullOrEmpty() && episode.episodeNumber != "0") {
            // Both branches set the text so a recycled holder never shows the previous episode's
            // number. "0" counts as absent, so "5" shows the episode_no string followed by " 5",
            // while "0" clears the text.
            viewHolder.episodeNumberView?.text = context.getString(R.string.episode_no) + " " + episode.episodeNumber
        } else viewHolder.episodeNumberView?.text = ""

        // Season Number
        if (episode.seasonNumber != null && episode.seasonNumber != 0) {
            // A season of 0 is treated like a missing season and clears the text.
            viewHolder.seasonView?.text = context.getString(R.string.sessons) + ": " + (episode.seasonNumber ?: "")
        } else viewHolder.seasonView?.text = ""

        // Title
        viewHolder.titleView?.let { ViewUtils.hideIf(it, episode.title.isNullOrEmpty()) }
        viewHolder.titleView?.text = episode.title ?: ""

        // Duration
        if (!episode.duration.isNullOrEmpty()) {
            viewHolder.durationView?.visibility = View.VISIBLE
            // On tablets the raw value is shown, such as "45:00". Elsewhere the duration label is
            // prefixed.
            viewHolder.durationView?.text = if (AppUtils.isTablet(context)) {
                episode.duration
            } else {
                context.getString(R.string.duration) + " " + episode.duration
            }
        } else {
            // Resetting to GONE keeps a recycled row from showing stale duration text.
            viewHolder.durationView?.visibility = View.GONE
        }

        // Release Date
        if (!episode.releasedate.isNullOrEmpty()) {
            viewHolder.releaseDateView?.visibility = View.VISIBLE
            viewHolder.releaseDateView?.text = context.getString(R.string.release_date) + " " + episode.releasedate
        } else {
            viewHolder.releaseDateView?.visibility = View.GONE
        }

        // Image Loading Logic (Fallback and Validation)
        var imageUrl = episode.movieimage
        // All three checks must pass: non-empty, URLUtil.isValidUrl, and a full match of
        // Patterns.WEB_URL. Any thrown exception counts as invalid.
        val isUrlValid = try {
            !(imageUrl.isNullOrEmpty()) && URLUtil.isValidUrl(imageUrl) && Patterns.WEB_URL.matcher(imageUrl).matches()
        } catch (e: MalformedURLException) {
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        val finalImageUrl = if (!isUrlValid) {
            val images = fallbackImages
            // A fallback is drawn anew on every bind, so the same episode may get a different
            // image after rebinding. With 3 fallbacks, nextInt(3) picks index 0 to 2. A null or
            // empty list gives "".
            if (images.isNullOrEmpty()) "" else images[Random().nextInt(images.size)]
        } else {
            imageUrl
        }
        
        loadImageUrl(context, finalImageUrl, viewHolder.posterView)

        // Plot
        val plot = episode.plot
        // "N/A" is matched ignoring case, so "n/a" also hides the plot.
        if (!plot.isNullOrEmpty() && !plot.equals("N/A", true)) {
            viewHolder.plotView?.visibility = View.VISIBLE
            viewHolder.plotView?.text = plot
        } else {
            viewHolder.plotView?.visibility = View.GONE
        }

        // Click Listeners
        ClickUtils.setClickListener(viewHolder.itemView, EpisodeSeasonClickListener(this, episode))
        // Listeners are replaced on each bind so a recycled row reports the episode now at its
        // position.
        viewHolder.itemView.setOnLongClickListener(EpisodeLongClickListener(viewHolder, episode))

        // Download Button
        viewHolder.downloadButton?.let {
            ViewUtils.hide(it, false)
            // Only layouts that contain ivDownload get this handler, and it receives this adapter
            // and the episode.
            it.setOnClickListener(DialogActionClickListener(3, this, episode))
        }
    }
}
