/*
 * Puts each string of items into its row, whose root view is itself the TextView.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.hulkxtream.R

/** The films a TMDB person is known for, one text row each. */
class KnownForAdapter(
    val context: Context,
    val items: ArrayList<String>
) : RecyclerView.Adapter<KnownForAdapter.ViewHolder>() {

    class ViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    /**
     * The cast needs the root of item_known_for to be a TextView; any other root throws
     * ClassCastException here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_known_for, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.titleView.text = items[position]
    }

    override fun getItemCount(): Int = items.size
}
