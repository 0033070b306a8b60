package app.categories

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AboutItem
import callbacks.SelectionCallback

/**
 * Lists plain strings in a dialog (the DNS options of the login screen); tapping one reports it to
 * [listener] as an item whose title and key are the string.
 */
class DialogListAdapter(
    val context: Context,
    val items: ArrayList<String>,
    val listener: SelectionCallback
) : RecyclerView.Adapter<DialogListAdapter.ItemHolder>() {

    class ItemHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val text = TextView(context)
        text.isFocusable = true
        return ItemHolder(text)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val value = items[position]
        holder.text.text = value
        holder.text.setOnClickListener {
            val item = AboutItem()
            item.title = value
            item.key = value
            listener.onResult(item)
        }
    }

    override fun getItemCount(): Int = items.size
}
