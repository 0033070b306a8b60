/*
 * Shows each category as a row that holds a horizontal strip of its streams, and opens a stream
 * screen when the row or its "more" control is tapped. Before handing the list to the ListAdapter,
 * sortAndSubmit orders it by the saved sort setting, and the diff callback then decides which rows
 * rebind. On every bind the adapter reads the hide-counts preference, loads that category's
 * streams from the pop-up helper's databases and builds a fresh StreamAdapter. Rename and delete
 * taps go to the Listener.
 */
package app.categories

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CustomMovieCatFragmentBinding
import app.diff.CategoryItemDiffCallback
import app.query.AppPrefs
import app.query.QueryBuilder
import app.query.StreamDatabase
import app.ui.AppUtils
import app.popup.PopUpHelper
import app.utils.setOnSafeClick
import com.velbevel.devplayer.activities.StreamFragmentActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel

class CategoryAdapter2(
    private val context: Context,
    private val type: String,
    private val repository: PopUpHelper,
    private val listener: Listener
) :
    ListAdapter<CategoryModel, CategoryAdapter2.CategoryViewHolder>(CategoryItemDiffCallback()) {


    // Listener interface for callbacks
    interface Listener {
        fun onRename(category: CategoryModel)
        fun onDelete(category: CategoryModel)
        /**
         * Called with true when the row's stream list holds two or fewer items, and with false
         * when it holds more.
         */
        fun onExpandedChanged(isEmpty: Boolean)
    }

    // ViewHolder class
    class CategoryViewHolder(val binding: CustomMovieCatFragmentBinding) : RecyclerView.ViewHolder(binding.root)

    // Create ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = CustomMovieCatFragmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    // Bind data to ViewHolder
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {

        val item = getItem(position)
        // If the preferences object is null, this gives false, so counts are shown.
        val isCategoryHide:Boolean = AppPrefs.prefs?.getBoolean("hideItemCounts", false) ?: false

        // Bind data to the ViewHolder's views
        if (isCategoryHide) {
            holder.binding.tvCount.visibility = View.GONE
        } else {
            holder.binding.tvCount.visibility = View.VISIBLE
            // When streams are found, this text is replaced further down.
            holder.binding.tvCount.text = item.count.toString()
        }
        holder.binding.tvTitle.text = item.categoryName ?: ""

        // "-4" reads the recently watched streams of this type, "-3" reads favourites, and any
        // other id reads one page of 30 streams from the database.
        val subList: ArrayList<StreamDataModel> = when (item.categoryId) {
            "-4" -> readRecentWatches(type)
            "-3" -> repository.streamDatabase.getStreams("-3", "favourite", type)
            else -> repository.streamDatabase.getStreamsByPage(30, item.categoryId,type,type)
        }

        if (subList.isNotEmpty()) {
            // Fall back to the list size when the stored count is not positive
            val finalCount = if (item.count <= 0) subList.size else item.count
            // A stored count of 0 with 12 loaded streams shows "12". A stored count of 45 shows
            // "45", even though a regular category loads only 30 per page.
            holder.binding.tvCount.text = finalCount.toString()
            holder.binding.recyclerView.visibility = View.VISIBLE
            holder.binding.tvNoItemsFound.visibility = View.GONE

            // Setup RecyclerView for horizontal scrolling
            holder.binding.recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // A new StreamAdapter is made on each bind, and it receives the same subList object
            // that the callbacks below check.
            holder.binding.recyclerView.adapter = StreamAdapter(
                subList,
                context,
                type,
                item.categoryId,
                false,
                object : StreamAdapter.Listener {
                    override fun onReset() {
                    }

                    override fun onEmpty(msg: String?) {
                        // Because subList is the same object given to StreamAdapter, this check
                        // sees any items removed from it. The row is hidden only once the list is
                        // empty.
                        if (subList.isEmpty()) holder.itemView.visibility = View.GONE
                    }

                    override fun onCountChanged(count: Int) {
                        // A count of zero sends nothing. A count of 5 with three loaded streams
                        // sends false, and with two loaded streams it sends true.
                        if (count != 0) {
                            listener.onExpandedChanged(!(subList.isNotEmpty() && subList.size > 2))
                        }
                    }
                },
                repository
            )

            // Handle visibility for rename/delete buttons
            if (type == "playlist_category" || type == "playlist") {
                holder.binding.ivRename.visibility = View.VISIBLE
                holder.binding.ivDelete.visibility = View.VISIBLE
            } else {
                holder.binding.ivRename.visibility = View.GONE
                holder.binding.ivDelete.visibility = View.GONE
            }
        } else {
            // Holders are recycled, so a row hidden earlier by onEmpty for another item is made
            // visible again here.
            holder.itemView.visibility = View.VISIBLE
            holder.binding.recyclerView.visibility = View.GONE
            holder.binding.tvNoItemsFound.visibility = View.VISIBLE
        }

        // Handle category click for "View More" and background clicks
        holder.binding.tvMore.setOnSafeClick {
            // The "more" control and the row background open the same screen.
            openStreamActivity(item)
        }
        holder.binding.rlInnerOuter.setOnSafeClick {
            openStreamActivity(item)
        }

        // Rename/Delete button actions
        holder.binding.ivRename.setOnSafeClick { listener.onRename(item) }
        // Each listener receives the item bound at this moment.
        holder.binding.ivDelete.setOnSafeClick { listener.onDelete(item) }
    }

    fun sortAndSubmit(items: ArrayList<CategoryModel>) {
        // Only "2" and "3" reorder the list. Any other value keeps the order the caller passed in.
        val sortOrder = QueryBuilder.getSortOrder(AppUtils.categoryTypeFor(type))
        when (sortOrder) {
            "2" -> items.sortWith(CategoryNameAtoZComparator)
            "3" -> items.sortWith(CategoryNameZtoAComparator)
        }
        // The caller's list is sorted in place and then submitted as that same instance.
        submitList(items)
    }

    /**
     * The current user's recently watched streams of [type], newest first, from the recent-watch
     * store the pop-up helper holds; a read error gives an empty list.
     */
    private fun readRecentWatches(type: String): ArrayList<StreamDataModel> {
        val items = ArrayList<StreamDataModel>()
        try {
            // If the preferences or the userId key are missing, the user id falls back to "-1".
            // The use block closes the cursor even when reading throws. Rows read before an
            // exception stay in the returned list.
            repository.recentWatchDatabase.readableDatabase.rawQuery(
                "SELECT * FROM table_recent_watches WHERE userid=? AND stream_type=? ORDER BY id DESC",
                arrayOf(AppPrefs.prefs?.getString("userId", "-1") ?: "-1", type)
            ).use { c ->
                while (c.moveToNext()) items.add(StreamDatabase.readStreamModel(c, type))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return items
    }

    // Helper function to open StreamFragmentActivity
    private fun openStreamActivity(item: CategoryModel) {
        val intent = Intent(context, StreamFragmentActivity::class.java)
        val bundle = Bundle()
        // Writes the adapter's type into the shared model before it is sent.
        item.type = type
        // The parcelable is put under "model" both directly and through the bundle, so the
        // receiving screen reads it by that key.
        bundle.putParcelable("model", item)
        intent.putExtra("model", item)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
