package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.hulkxtream.R
import com.velbevel.ndplayer.models.FolderModel

/**
 * The folders of one content type ("type_video" or "type_audio"): name and file count per row,
 * filtered by name through [getFilter].
 */
class FolderAdapter(
    val context: Context,
    private val folders: ArrayList<FolderModel>,
    val contentType: String
) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>(), Filterable {

    private var shown: List<FolderModel> = folders

    class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tvFolderName)
        val countView: TextView = itemView.findViewById(R.id.tvFileCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder =
        FolderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.folder_item, parent, false))

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val folder = shown[position]
        holder.nameView.text = folder.name
        holder.countView.text = folder.fileCount.toString()
    }

    override fun getItemCount(): Int = shown.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.trim().orEmpty()
            val result = if (query.isEmpty()) folders else folders.filter { it.name.contains(query, true) }
            return FilterResults().apply {
                values = result
                count = result.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            shown = (results?.values as? List<FolderModel>) ?: folders
            notifyDataSetChanged()
        }
    }
}
