/*
 * Shows categories in a RecyclerView whose rows can be narrowed by a text query through Android's
 * Filter. The constructor sorts the given list by the sort order QueryBuilder returns for type,
 * then copies it into allItems. The filter searches allItems and publishes its result by diffing
 * against list and then replacing list's contents. A tap notifies FilterCategoryListener and, for
 * non-title rows, moves the selection, which drives the background highlight and a one-time focus
 * request.
 */
package app.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCategoriesListBinding
import app.diff.CategoryListDiffCallback
import app.query.QueryBuilder
import app.ui.AppUtils
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.hulkxtream.R
import app.views.ViewUtils
import java.util.Locale

/**
 * Filterable category list; list is what is shown and is sorted and replaced in place, while
 * allItems keeps every category in the sorted order.
 */
class FilterableCategoryAdapter(
    private val list: ArrayList<CategoryModel>,
    private val context: Context,
    type: String,
    var selectedCategory: CategoryModel?,
    val listener: FilterCategoryListener,
    private val showCounts: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Cleared the first time a row matching selectedCategory is bound, so focus is requested at
     * most once while it stays false.
     */
    var needsInitialFocus: Boolean = true
    private val allItems: ArrayList<CategoryModel> = ArrayList()

    init {
        // Sort order "2" sorts names ascending and "3" descending, both ignoring case; any other
        // value keeps the order given. The caller's ArrayList is sorted in place.
        when (QueryBuilder.getSortOrder(AppUtils.categoryTypeFor(type))) {
            "2" -> list.sortWith(CategoryNameAscComparator)
            "3" -> list.sortWith(CategoryNameDescComparator)
        }

        // Copied after sorting, so filtering and clearing the filter keep the sorted order.
        allItems.addAll(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryItemViewHolder).apply {
            val liveStreamCategoryModel = list[position]
            if (showCounts) {
                binding.tvCount.text = liveStreamCategoryModel.count.toString()
                ViewUtils.show(binding.tvCount, true)
            } else {
                ViewUtils.hide(binding.tvCount, true)
            }
            binding.tvTitle.text = liveStreamCategoryModel.categoryName?: ""
            binding.tvTitle.isSelected = true

            // Title rows still reach the listener but never become selected. For other rows the
            // whole list is rebound, so the old row loses its highlight and the new one gains it.
            binding.root.setOnClickListener {
                listener.onCategoryClick(liveStreamCategoryModel)
                if (!liveStreamCategoryModel.isTitle) {
                    selectedCategory = liveStreamCategoryModel
                    notifyDataSetChanged()
                }
            }

            binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                }
            }

            // A row matches only with a non-empty categoryId equal, case-sensitively, to the
            // selected one. Both branches set a background because recycled holders keep the
            // previous row's. If no matching row was ever bound, needsInitialFocus is still true,
            // so a row tapped later takes focus when it is rebound.
            selectedCategory?.let { sSelectedCategory ->
                val isEmpty = liveStreamCategoryModel.categoryId.isNullOrEmpty()
                if (!isEmpty && liveStreamCategoryModel.categoryId.equals(sSelectedCategory.categoryId, ignoreCase = false)) {
                    if (needsInitialFocus) {
                        binding.root.requestFocus()
                        needsInitialFocus = false
                    }
                    binding.itemParent.background = ContextCompat.getDrawable(context, R.drawable.channel_item_bg)
                } else {
                    binding.itemParent.background = ContextCompat.getDrawable(context, R.drawable.shape_blank_focus)
                }
            }

        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent with attachToParent false, so the XML layout params apply
        // while RecyclerView attaches the row itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_categories_list, viewGroup, false)
        val binding: ItemCategoriesListBinding = ItemCategoriesListBinding.bind(view)
        return CategoryItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Null names compare as empty strings and so sort first; for example "b", null, "A" become
     * null, "A", "b".
     */
    private object CategoryNameAscComparator : Comparator<CategoryModel> {
        override fun compare(o1: CategoryModel, o2: CategoryModel): Int {
            return (o1.categoryName ?: "").compareTo(o2.categoryName ?: "", ignoreCase = true)
        }
    }

    /**
     * The operands are swapped relative to the ascending comparator, so null names sort last here.
     */
    private object CategoryNameDescComparator : Comparator<CategoryModel> {
        override fun compare(o1: CategoryModel, o2: CategoryModel): Int {
            return (o2.categoryName ?: "").compareTo(o1.categoryName ?: "", ignoreCase = true)
        }
    }

    private companion object {
        private const val ZERO: Int = 0
    }

    inner class CategoryItemViewHolder(val binding: ItemCategoriesListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getFilter(): Filter = CategoryFilter()

    private inner class CategoryFilter : Filter() {
        /**
         * Android runs this on a worker thread. An empty query returns allItems itself. Otherwise
         * each name is matched as a substring, first with both sides lowercased in Locale.ROOT and
         * then as written. For example, the query "NEWS" keeps "World News", since both lowercase
         * to contain "news".
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val charString = charSequence.toString()
            val filterResults = FilterResults()
            val resultList = if (charString.isEmpty()) {
                allItems
            } else {
                val filteredList = ArrayList<CategoryModel>()

                if (allItems.isNotEmpty()) {
                    for (item in allItems) {
                        if ((item.categoryName?: "").lowercase(Locale.ROOT).contains(charString.lowercase(Locale.ROOT), false) ||
                            (item.categoryName?: "").contains(charSequence, false)
                        ) {
                            filteredList.add(item)
                        }
                    }
                }
                filteredList
            }

            filterResults.values = resultList
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
            try {
                // The result is diffed against the current list and the updates are dispatched;
                // only then is list's content replaced. Because allItems is a separate list,
                // clearing list doesn't empty the source when the result is allItems itself. An
                // exception from the cast or the diff is printed and leaves list unchanged.
                var newItems = filterResults.values as ArrayList<CategoryModel>
                if (newItems.isEmpty()) newItems = ArrayList()

                val diffUtilCallback = CategoryListDiffCallback(newItems, list)
                val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
                diffResult.dispatchUpdatesTo(this@FilterableCategoryAdapter)

                list.clear()
                list.addAll(newItems)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A single-method interface, so a Kotlin lambda can be passed as the listener.
     */
    fun interface FilterCategoryListener {
        fun onCategoryClick(category: CategoryModel)
    }
}
