package app.categories

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AboutItem
import callbacks.SelectionCallback

/**
 * Lists items by title in a dialog (the DNS options of the login screen); tapping one reports it
 * to [listener] through MultiClickListener kind 1.
 */
class DialogListAdapter(
    val context: Context,
    val items: ArrayList<AboutItem>,
    val listener: SelectionCallback
) : RecyclerView.Adapter<DialogListAdapter.ItemHolder>() {

    class ItemHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        /**
         * Rows are plain TextViews built in code, so no layout file sets their size or style.
         */
        val text = TextView(context)
        /**
         * Focusable so a keyboard or D-pad can move onto each row.
         */
        text.isFocusable = true
        return ItemHolder(text)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.title
        // A new listener on each bind carries this row's item, so a recycled row reports its own
        // item.
        holder.text.setOnClickListener(MultiClickListener(1, this, item))
    }

    override fun getItemCount(): Int = items.size
}
