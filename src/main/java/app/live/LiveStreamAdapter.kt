package app.live

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.StreamCallback
import app.categories.StreamAdapter
import app.popup.PopUpHelper
import app.ui.holder.EpgViewHolder
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.hulkxtream.R

/**
 * Live channels of one category as EPG rows (channel number, programme, progress). A click hands
 * the channel, its category and the shown list to the callback, which starts the player.
 */
class LiveStreamAdapter(
    val context: Context,
    list: ArrayList<StreamDataModel>,
    val hostListener: StreamAdapter.PlayerHostListener?,
    val category: CategoryModel?,
    val fromRecentRecycler: Boolean,
    val popUpHelper: PopUpHelper,
    val callback: StreamCallback
) : RecyclerView.Adapter<EpgViewHolder>(), Filterable {

    /** Every channel handed in; filtering searches this list. */
    private val allItems: ArrayList<StreamDataModel> = ArrayList(list)

    /** The rows shown now. */
    private var items: ArrayList<StreamDataModel> = list

    /**
     * Shows the given channels (a search result or a new load); null shows nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setCategories(list: ArrayList<StreamDataModel>?) {
        // allItems is left as it was, so the next filter still searches every channel handed in.
        items = list ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.stream_epg_item, parent, false)
        // layoutParams is set because inflate got the parent; the row is forced to full width
        // whatever the layout file sets.
        view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        return EpgViewHolder(context, view, hostListener, null, popUpHelper, category?.categoryId, "live")
    }

    override fun onBindViewHolder(holder: EpgViewHolder, position: Int) {
        val model = items[position]
        holder.bind(model)
        holder.channelNumberView?.text = model.num.toString()
        holder.showEpg(model)
        // Replaces the row click set by bind: a channel opens through the callback.
        holder.itemView.setOnClickListener {
            // items is the list shown now, so after a search the callback gets only the matching
            // channels.
            callback.onStreamSelected(model, category, items, fromRecentRecycler)
        }
    }

    override fun getFilter(): android.widget.Filter = Filter(this)

    /**
     * Keeps the channels whose name contains the query, ignoring case; a blank query shows them
     * all again.
     */
    class Filter(private val adapter: LiveStreamAdapter) : android.widget.Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Searches allItems, never the shown rows, so widening a query brings channels back.
            val result = StreamAdapter.Filter.byName(adapter.allItems, constraint)
            return FilterResults().apply { values = result; count = result.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // A result of any other type shows an empty list rather than throwing.
            adapter.setCategories(results.values as? ArrayList<StreamDataModel>)
        }
    }
}
