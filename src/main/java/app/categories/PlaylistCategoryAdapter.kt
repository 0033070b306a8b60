/*
 * Shows playlist categories as a plain RecyclerView list of titled rows and forwards each tap to
 * an optional PlaylistCategoryListener. Rows are bound by position from playlistcat, which is used
 * as given, with no sorting, filtering or selection state.
 */
package app.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.hulkxtream.R

class PlaylistCategoryAdapter(
    private val context: Context,
    private val playlistcat: ArrayList<CategoryModel>,
    val listener: PlaylistCategoryListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = playlistcat.size

    /**
     * The title and the outer layout share one click action, so a tap on either reports the same
     * category. With a null listener, taps do nothing. A null categoryName shows as empty text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlaylistViewHolder).apply {
            val model = playlistcat[position]
            val text = playlistcat[position].categoryName
            titleView.text = text
            titleView.setOnClickListener {
                listener?.onCategoryClick(model)
            }
            outerLayout.setOnClickListener{
                listener?.onCategoryClick(model)
            }

        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without a parent, so the layout_ attributes on the row's XML root are not
        // applied, and the RecyclerView's LayoutManager supplies default layout params.
        val view: View = LayoutInflater.from(context).inflate(R.layout.playlist_custom_view, null)
        val holder: RecyclerView.ViewHolder =
            PlaylistViewHolder(view)
        return holder
    }

    inner class PlaylistViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val outerLayout: LinearLayout = itemView.findViewById(R.id.ll_outer)
    }

    /**
     * The listener the adapter calls on a tapped row.
     */
    fun interface PlaylistCategoryListener {
        fun onCategoryClick(category: CategoryModel)
    }
}
