/*
 * Shows profile entries, each an AboutItem with a title and an optional icon, in a RecyclerView. A
 * tap on a row reports that entry's key to ProfileItemListener. The adapter keeps no selection or
 * other state beyond the list it was given.
 */
package app.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.hulkxtream.R
import profile.ProfileItemListener
import app.model.AboutItem

class ProfileCardAdapter(private val context: Context,
                         private val list: ArrayList<AboutItem>,
                         @JvmField val listener: ProfileItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder1 = holder as ProfileViewHolder
        val model = list[position]

        val title = model.title
        holder1.titleView.text = title

        val image = model.icon
        // With a null icon the holder shows none, even when recycled.
        if (image != null) {
            holder1.iconView.setImageDrawable(image)
        } else holder1.iconView.setImageDrawable(null)

        // The outer layout and the card both forward the same key, so the listener gets one result
        // whichever of the two views takes the tap.
        holder1.outerLayout.setOnClickListener {
            listener.onItemSelected(model.key)
        }

        holder1.cardView.setOnClickListener {
            listener.onItemSelected(model.key)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // Inflated against the parent with attachToParent false, so the row's XML layout params
        // apply while RecyclerView does the attaching.
        val view: View = LayoutInflater.from(context).inflate(R.layout.profile_fragment_adapter, viewGroup, false)
        holder = ProfileViewHolder(view)

        return holder
    }

    private companion object {
        const val ZERO: Int = 0
    }

    /**
     * Views are looked up once per holder and reused across binds. All four ids must exist in
     * profile_fragment_adapter, because the non-null types leave no fallback.
     */
    inner class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.text);
        val outerLayout: RelativeLayout = itemView.findViewById(R.id.rlOuter)
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val cardView: CardView = itemView.findViewById(R.id.cardOuter)
    }
}
