/*
 * Binds each AboutItem to a card with its title and, when present, its icon. Clicks go through a
 * DialogActionClickListener of kind 2, built with this adapter and the item.
 */
package app.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AboutItem
import app.ui2.DialogActionClickListener
import com.velbevel.hulkxtream.R

/**
 * Shows series menu items as cards (title and icon); a tap goes to [callback] with the item.
 */
class SeriesAdapter(
    private val context: Context,
    private val list: ArrayList<AboutItem>,
    @JvmField val callback: Callback
) : RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder>() {

    /** Told which item was tapped. */
    interface Callback {
        fun onItemClick(item: AboutItem)
    }

    class SeriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.text)
        val iconView: ImageView = itemView.findViewById(R.id.icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesViewHolder =
        SeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.profile_fragment_adapter, parent, false))

    override fun onBindViewHolder(holder: SeriesViewHolder, position: Int) {
        val model = list[position]
        holder.titleView.text = model.title
        model.icon?.let { holder.iconView.setImageDrawable(it) }
        // Made again on every bind, so the listener holds the item now at this position.
        holder.itemView.setOnClickListener(DialogActionClickListener(2, this, model))
    }

    override fun getItemCount(): Int = list.size
}
