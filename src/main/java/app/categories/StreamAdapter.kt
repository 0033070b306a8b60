package app.categories

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.player.callbacks.StreamSelectListener
import app.popup.PopUpHelper
import app.ui.holder.EpgViewHolder
import app.ui.holder.RatingViewHolder
import app.ui.holder.StreamViewHolder
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.hulkxtream.R
import java.util.Locale

/**
 * Streams of one category: live and radio rows show EPG views, catch-up rows show only name and
 * picture, every other row also shows its rating. As a grid (isGrid) the rows fill their column;
 * otherwise they keep the item width for a horizontal strip. The row that gets focus or a touch
 * becomes selectedStream, which the row click (MultiClickListener kind 3) opens.
 */
class StreamAdapter(
    list: ArrayList<StreamDataModel>,
    @JvmField val context: Context,
    @JvmField val contentType: String,
    @JvmField val categoryId: String?,
    val isGrid: Boolean,
    val listener: Listener?,
    val popUpHelper: PopUpHelper
) : RecyclerView.Adapter<StreamViewHolder>(), Filterable {

    /**
     * For callers that need no filter listener.
     */
    constructor(
        list: ArrayList<StreamDataModel>,
        context: Context,
        contentType: String,
        categoryId: String?,
        isGrid: Boolean,
        popUpHelper: PopUpHelper
    ) : this(list, context, contentType, categoryId, isGrid, null, popUpHelper)

    /**
     * Told how filtering went: the new row count, an empty result (with the query) and a blank
     * query that restored every row. A screen holding several lists (HomeFragment) also takes the
     * list-changed calls: a recent-watch list of a type changed, the stream data changed, the
     * playlists changed, a dialog closed.
     */
    interface Listener {
        // Every method has an empty default, so an implementer overrides only the ones it uses.
        fun onReset() {}
        fun onEmpty(msg: String?) {}
        fun onCountChanged(count: Int) {}
        fun onSettingsChanged(settingType: String?) {}
        fun onDataChanged(settingType: Int) {}
        fun reloadFavourites() {}
        fun onDialogDismissed() {}
    }

    /**
     * A screen that plays a row's stream in place; PlayerEventListener forwards the player's
     * state to it.
     */
    interface PlayerHostListener {
        fun onPlayerPrepared()
        fun onPlayerStateChanged(state: Int)
        fun onPlayerEnded(type: String)
    }

    /** Every stream handed in; filtering searches this list. */
    private val allItems: ArrayList<StreamDataModel> = ArrayList(list)

    /** The rows shown now. */
    private var items: ArrayList<StreamDataModel> = list

    /**
     * Set by focus and touch in onBindViewHolder. It keeps the last row so marked, even after a
     * filter hides that row.
     */
    @JvmField
    var selectedStream: StreamDataModel? = null

    companion object {
        const val CLASS_INIT = 0
        private const val TYPE_STREAM = 0
        private const val TYPE_RATING = 1
        private const val TYPE_EPG = 2
    }

    /**
     * Shows the given streams (a search result or a new load); null shows nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setCategories(list: ArrayList<StreamDataModel>?) {
        // Replaces only the shown rows. allItems, which filtering searches, stays as it was handed
        // in.
        items = list ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The type depends only on contentType, so all rows of one adapter share one holder kind.
     */
    override fun getItemViewType(position: Int): Int = when (contentType) {
        "live", "radio" -> TYPE_EPG
        "tv_archive" -> TYPE_STREAM
        else -> TYPE_RATING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamViewHolder {
        // Only EPG rows use stream_epg_item; the other two types share stream_item.
        val layout = if (viewType == TYPE_EPG) R.layout.stream_epg_item else R.layout.stream_item
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        if (isGrid) {
            // Grid rows fill their column. Without isGrid, the layout's own width stays.
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // A hosting screen that plays streams itself gets the row's player and select events.
        val host = context as? PlayerHostListener
        // Each cast gives null when the context lacks that interface, and the holder then gets
        // null.
        val select = context as? StreamSelectListener
        return when (viewType) {
            TYPE_EPG -> EpgViewHolder(context, view, host, select, popUpHelper, categoryId, contentType)
            TYPE_RATING -> RatingViewHolder(context, view, host, select, popUpHelper, categoryId, contentType)
            else -> StreamViewHolder(context, view, host, select, popUpHelper, categoryId, contentType)
        }
    }

    /**
     * The touch listener calls no performClick, which the ClickableViewAccessibility check flags.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: StreamViewHolder, position: Int) {
        val model = items[position]
        holder.bind(model)
        if (holder is RatingViewHolder) {
            holder.bindRating(model)
        }
        if (holder is EpgViewHolder) {
            holder.channelNumberView?.text = model.num.toString()
            holder.showEpg(model)
        }
        // Remote focus or a touch marks the row as the one the click opens.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) selectedStream = model
        }
        holder.itemView.setOnTouchListener { _, _ ->
            selectedStream = model
            // Returning false lets the touch go on to the normal click and focus handling.
            false
        }
    }

    override fun getFilter(): android.widget.Filter = Filter(this)

    /**
     * Keeps the streams whose name contains the query, ignoring case; a blank query shows them
     * all again.
     */
    class Filter(private val adapter: StreamAdapter) : android.widget.Filter() {
        companion object {
            /** The streams whose name contains the query, ignoring case; all of them for a blank query. */
            fun byName(items: List<StreamDataModel>, constraint: CharSequence?): ArrayList<StreamDataModel> {
                val query = constraint?.toString().orEmpty()
                // A blank query returns a copy, so the shown list is never the allItems list
                // itself.
                if (query.isBlank()) return ArrayList(items)
                // Both sides are lowercased in the device locale, so "News" matches "news".
                val lower = query.lowercase(Locale.getDefault())
                return items.filterTo(ArrayList()) { (it.name ?: "").lowercase(Locale.getDefault()).contains(lower) }
            }
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Runs on the filter's worker thread and only reads allItems.
            val result = byName(adapter.allItems, constraint)
            return FilterResults().apply { values = result; count = result.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // A missing or wrongly typed result shows no rows.
            val list = results.values as? ArrayList<StreamDataModel> ?: ArrayList()
            adapter.setCategories(list)
            // Without a listener, the rows still update but no one is told.
            val listener = adapter.listener ?: return
            // A blank query calls onReset and no match calls onEmpty. onCountChanged follows in
            // every case.
            if (constraint.isNullOrBlank()) {
                listener.onReset()
            } else if (list.isEmpty()) {
                listener.onEmpty(constraint.toString())
            }
            listener.onCountChanged(list.size)
        }
    }
}
