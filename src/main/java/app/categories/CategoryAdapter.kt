/*
 * Shows categories in a RecyclerView through ListAdapter, with a name filter on top.
 * updateCategories sorts incoming items by the saved sort order for this category type, submits
 * them for display and keeps a separate full copy in categories, which the filter searches. The
 * filter submits its matches back through ListAdapter, so the displayed list can be a subset while
 * categories stays whole; filtering before any updateCategories call yields nothing. Each row
 * shows the name and count and hands its category to a click listener object along with this
 * adapter.
 */
package app.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.diff.CategoryItemDiffCallback
import app.query.QueryBuilder
import app.databinding.ProfileFragmentAdapterBinding
import app.ui.AppUtils
import app.ui2.DialogActionClickListener
import androidx.viewbinding.ViewBindings
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.hulkxtream.R
import java.util.Locale

class CategoryAdapter(
    val categoryType: String,
    val callback: CategoryListener
) : ListAdapter<CategoryModel, CategoryAdapter.CategoryViewHolder>(CategoryItemDiffCallback()), Filterable {

    /**
     * Receives a picked category; the adapter only stores the implementation in callback.
     */
    interface CategoryListener {
        fun onCategoryClicked(category: CategoryModel)
    }

    /**
     * Full, unfiltered list that CategoryFilter searches; performFiltering reads it on the
     * filter's worker thread.
     */
    val categories = ArrayList<CategoryModel>()

    fun updateCategories(items: ArrayList<CategoryModel>) {
        // Sort codes "2" and "3" select ascending and descending name order; any other value keeps
        // the order the items arrived in.
        val sortOrder = QueryBuilder.getSortOrder(AppUtils.categoryTypeFor(categoryType))
        if (sortOrder == "2") {
            // Sorting is in place, so the caller's list is reordered and that same instance goes
            // to submitList.
            items.sortWith { category1, category2 -> CategoryNameAscComparator(category1, category2) }
        } else if (sortOrder == "3") {
            items.sortWith { category1, category2 -> CategoryNameDescComparator(category1, category2) }
        }
        submitList(items)
        // categories is a separate list, so clearing it does not touch the items just submitted.
        categories.clear()
        categories.addAll(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_fragment_adapter, parent, false)
        // Every required child must be present; the first missing one is reported
        var missingId = R.id.cardOuter
        if (ViewBindings.findChildViewById<CardView>(view, R.id.cardOuter) != null) {
            missingId = R.id.icon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon) != null) {
                missingId = R.id.iv_arrow
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_arrow) != null) {
                    // The root is cast before the title and count lookups, so a root that is not a
                    // RelativeLayout throws ClassCastException instead of the missing-view error.
                    val layout = view as RelativeLayout
                    val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.text)
                    if (titleView != null) {
                        val countView = ViewBindings.findChildViewById<TextView>(view, R.id.tvCount)
                        if (countView != null) {
                            // Only the root, title and count go into the binding; the card, icon
                            // and arrow are checked for presence only.
                            return CategoryViewHolder(ProfileFragmentAdapterBinding(layout, titleView, countView))
                        }
                        missingId = R.id.tvCount
                    } else {
                        missingId = R.id.text
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the first missing id for the
        // error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position)
        holder.binding.title.text = category.categoryName
        with(holder.binding.count) {
            visibility = View.VISIBLE
            text = category.count.toString()
        }
        // A new listener with action code 4 is created on every bind, carrying this adapter and
        // the bound category.
        holder.binding.root.setOnClickListener(DialogActionClickListener(4, this@CategoryAdapter, category))
    }

    class CategoryViewHolder(val binding: ProfileFragmentAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getFilter(): Filter {
        /**
         * A new filter is returned on each call; it holds nothing but the adapter reference.
         */
        return CategoryFilter(this)
    }

    class CategoryFilter(private val adapter: CategoryAdapter) : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults? {
            val filterPattern = constraint.toString()
            val filteredList: ArrayList<CategoryModel>

            // A blank query returns a copy of the stored list, so ListAdapter never holds the
            // instance that updateCategories clears and refills.
            if (filterPattern.isBlank()) {
                filteredList = ArrayList(adapter.categories)
            } else {
                filteredList = ArrayList()
                if (!adapter.categories.isEmpty()) {
                    for (categoryModel in adapter.categories) {
                        // Case-insensitive substring match in the default locale, e.g. "spo"
                        // matches "Sports HD"; a null name counts as empty, so it never matches a
                        // non-blank query.
                        if ((categoryModel.categoryName ?: "").lowercase(Locale.getDefault()).contains(filterPattern.lowercase(Locale.getDefault()), false)) {
                            filteredList.add(categoryModel)
                        }
                    }
                }
            }

            return FilterResults().apply { values = filteredList }
        }

        /**
         * publishResults runs on the main thread, and submitList diffs the matches against the
         * shown list through CategoryItemDiffCallback.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            try {
                @Suppress("UNCHECKED_CAST")
                adapter.submitList(results.values as ArrayList<CategoryModel>)
            } catch (e: Exception) {
                // Any failure here is only printed and the displayed list stays as it was.
                e.printStackTrace()
            }
        }
    }
}
