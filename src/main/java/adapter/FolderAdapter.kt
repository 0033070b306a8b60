/*
 * Sorts the incoming folders once, when the adapter is built, and keeps that list fixed as
 * folders. shown holds the rows on screen now. Each filter pass searches folders rather than
 * shown, so every query starts from the whole set. A tap reads FileRepository at that moment, not
 * at bind time.
 */
package adapter

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.velbevel.ndplayer.player.FileExoIJKPlayerActivity
import repository.FileRepository
import preferences.FolderPreferences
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
 * ordered by the stored foldersort (1 A to Z, 2 Z to A, else as given), filtered by name through
 * [getFilter]. A tap lists the folder's files; a picked file plays in FileExoIJKPlayerActivity.
 */
class FolderAdapter(
    val context: Context,
    folders: ArrayList<FolderModel>,
    val contentType: String
) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>(), Filterable {

    /**
     * The sort setting is read only here, so a later change needs a new adapter. With no prefs,
     * the when sees null and falls to else, which keeps the caller's order. Names are lowercased,
     * so "beta, Alpha" under 1 becomes Alpha, beta.
     */
    private val folders: List<FolderModel> = when (FolderPreferences.prefs?.getInt("foldersort", 0)) {
        1 -> folders.sortedBy { it.name.lowercase() }
        2 -> folders.sortedByDescending { it.name.lowercase() }
        else -> folders
    }

    private var shown: List<FolderModel> = this.folders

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
        holder.itemView.setOnClickListener { openFolder(folder) }
    }

    private fun openFolder(folder: FolderModel) {
        val all = if (contentType == "type_video") FileRepository.videoFiles else FileRepository.audioFiles
        // A null repository list gives no files. A folder matches the files whose folderId equals
        // its path.
        val files = all.orEmpty().filter { it.folderId == folder.path }
        // which indexes into files, because the names array is built from files in the same order.
        // Null names show as blank rows.
        AlertDialog.Builder(context)
            .setTitle(folder.name)
            .setItems(files.map { it.name ?: "" }.toTypedArray()) { _, which ->
                context.startActivity(Intent(context, FileExoIJKPlayerActivity::class.java).putExtra("model", files[which]))
            }
            .show()
    }

    override fun getItemCount(): Int = shown.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Trimming makes a query of only spaces count as empty, so every folder shows.
            val query = constraint?.toString()?.trim().orEmpty()
            val result = if (query.isEmpty()) folders else folders.filter { it.name.contains(query, true) }
            return FilterResults().apply {
                values = result
                count = result.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Null or non-list results fall back to the full sorted list.
            shown = (results?.values as? List<FolderModel>) ?: folders
            notifyDataSetChanged()
        }
    }
}
