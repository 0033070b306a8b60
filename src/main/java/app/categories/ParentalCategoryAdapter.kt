/*
 * Shows every category in a RecyclerView with a lock or unlock icon that reflects its locked flag.
 * Each row's click goes to a ParentalClickListener that receives this adapter, the category, the
 * row's holder and action code 1. The listener field holds the fragment passed in, typed as
 * ParentalCategoryListener, whose methods cover dismissal, lock toggling and password entry.
 */
package app.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.category.ParentalCategoryFragment
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.hulkxtream.R

class ParentalCategoryAdapter(
    val categories: ArrayList<CategoryModel>,
    @JvmField val context: Context,
    listener: ParentalCategoryFragment
) : RecyclerView.Adapter<ParentalCategoryAdapter.ParentalViewHolder>() {

    /**
     * The constructor takes the concrete fragment, which is stored under this interface type.
     */
    @JvmField val listener: ParentalCategoryListener = listener

    interface ParentalCategoryListener {
        fun onDialogDismissed()
        fun onCategoryLockToggled(category: CategoryModel)
        fun onPasswordEntered(password: String?)
    }

    class ParentalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView? = view.findViewById(R.id.tvTitle)
        @JvmField val lockIcon: ImageView? = view.findViewById(R.id.ivLock)
        val layout: RelativeLayout? = view.findViewById(R.id.rlOuter)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: ParentalViewHolder, position: Int) {
        val category = categories[position]
        holder.titleView?.text = category.categoryName.orEmpty()
        with(holder.lockIcon) {
            if (this != null) {
                // ic_password marks a locked category and ic_unlock an open one; the icon is set
                // on every bind so recycled rows show the right state.
                val drawable = if (category.locked) ContextCompat.getDrawable(context, R.drawable.ic_password) else ContextCompat.getDrawable(context, R.drawable.ic_unlock)
                setImageDrawable(drawable)
            }
        }
        // The holder goes along with the category, so the listener has this row's views.
        holder.itemView.setOnClickListener(ParentalClickListener(this, category, holder, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentalViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.parental_category_adapter, parent, false)
        return ParentalViewHolder(view)
    }

}
