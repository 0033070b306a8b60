/*
 * Shows categories as a RecyclerView list of button rows and reports taps to a
 * DismissingCategoryCallback. The constructor may reorder the given list, and binding then reads
 * rows from it by position. selectedCategory picks the highlighted row by categoryId.
 * needsInitialFocus lets only the first matching bind take focus unless it is set to true again.
 */
package app.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonBarBinding
import app.query.QueryBuilder
import app.ui.AppUtils
import app.ui.DismissingCategoryCallback
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.hulkxtream.R

class CategoryListAdapter(
    private val context: Context,
    @JvmField val listener: DismissingCategoryCallback,
    @JvmField var selectedCategory: CategoryModel?,
    private val list: ArrayList<CategoryModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var needsInitialFocus = true

    /**
     * Sorting happens only when the selected category has a non-empty categoryType. Sort order "2"
     * sorts with CategoryNameComparator and "3" with the reversed name comparator; any other value
     * keeps the given order. The caller's ArrayList is sorted in place.
     */
    init {
        selectedCategory?.categoryType?.let { categoryTitle ->
            if (categoryTitle.isNotEmpty()) {
                val categoryType = AppUtils.categoryTypeFor(selectedCategory?.categoryType?: "")
                when (QueryBuilder.getSortOrder(categoryType)) {
                    "2" -> list.sortWith(CategoryNameComparator)
                    "3" -> list.sortWith(CategoryNameReversedComparator)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).apply {
            val categoryModel = list[position]
            binding.positiveButton.text = categoryModel.categoryName?: ""
            binding.positiveButton.isSelected = true

            // Both buttons act the same. The listener always gets the tapped category first.
            // onDismiss follows only for a non-title row while the selected category has a
            // non-empty type, and it receives the tapped row's type, not the selected one's.
            binding.negativeButton.setOnClickListener {
                listener.onCategorySelected(categoryModel)
                if (!categoryModel.isTitle && (selectedCategory?.categoryType?.isNotEmpty() == true)) {
                    listener.onDismiss(categoryModel.categoryType!!)
                }
            }

            binding.positiveButton.setOnClickListener {
                listener.onCategorySelected(categoryModel)
                if (!categoryModel.isTitle && (selectedCategory?.categoryType?.isNotEmpty() == true)) {
                    listener.onDismiss(categoryModel.categoryType!!)
                }
            }

            // Rows with a null or empty categoryId never match; others match the selected id
            // case-sensitively. Both branches restyle, because a recycled holder may still carry
            // another row's highlight.
            selectedCategory?.let { selected ->
                val shouldHighlight = !categoryModel.categoryId.isNullOrEmpty() && categoryModel.categoryId.equals(selected.categoryId, ignoreCase = false)
                if (shouldHighlight) {
                    // The flag is shared by all rows, so only the first matching row bound takes
                    // focus, and later rebinds don't pull focus back.
                    if (needsInitialFocus) {
                        binding.negativeButton.requestFocus()
                        needsInitialFocus = false
                    }
                    setHighlighted(true)
                } else {
                    setHighlighted(false)
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ButtonBarBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return CategoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private companion object {
        const val ZERO: Int = 0
    }

    inner class CategoryViewHolder(val binding: ButtonBarBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        /**
         * Highlighted rows get 20sp accent text, others 18sp white; textSize is set in sp.
         */
        fun setHighlighted(highlighted: Boolean) {
            binding.positiveButton.textSize = if (highlighted) 20f else 18f
            binding.positiveButton.setTextColor(ContextCompat.getColor(context, if (highlighted) R.color.colorAccent else R.color.colorWhite))
        }
    }

    interface CategorySelectionListener {
        fun onCategoryClick(category: CategoryModel)
    }
}
