package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.categories.MultiClickListener
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.hulkxtream.R

/**
 * The episodes of one season; the one numbered [selectedEpisode] is the one playing and shows
 * selected. A tap goes to [listener] with the episode, the [category], the whole list and whether
 * it is the playing one.
 */
class EpisodeAdapter(
    private val context: Context,
    @JvmField val episodes: ArrayList<StreamDataModel>,
    @JvmField val category: String?,
    @JvmField val selectedEpisode: Int,
    @JvmField val listener: EpisodeListener
) : RecyclerView.Adapter<EpisodeAdapter.ViewHolder>() {

    /** Told which episode was tapped. */
    interface EpisodeListener {
        /**
         * isPlaying tells the listener whether the tapped episode is the one already playing.
         */
        fun onEpisodeClick(episode: StreamDataModel, category: String?, episodes: ArrayList<StreamDataModel>, isPlaying: Boolean)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are nullable, so a layout missing either id just leaves that text unset.
         */
        val titleView: TextView? = itemView.findViewById(R.id.tvTitle)
        val episodeNumberView: TextView? = itemView.findViewById(R.id.textEpisodeNumber)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_episode_view_adapter, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = episodes[position]
        holder.titleView?.text = model.name
        holder.episodeNumberView?.text = model.episodeNum.toString()
        // The match is by episodeNum, so every episode sharing the selected number shows selected.
        holder.itemView.isSelected = model.episodeNum == selectedEpisode
        // Each bind sets a new listener carrying this row's model, so a recycled row reports its
        // own episode.
        holder.itemView.setOnClickListener(MultiClickListener(4, this, model))
    }

    override fun getItemCount(): Int = episodes.size
}
