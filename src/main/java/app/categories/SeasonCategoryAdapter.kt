/*
 * Lists season names in a RecyclerView and marks the selected one with a larger title; a null name
 * list shows no rows. Each row has two click targets: the outer layout gets
 * MultiActionClickListener2 with code 2 and the title gets MultiClickListener with code 0, both
 * carrying this adapter and the season name. The CatchUpTypeListener passed in is stored as a
 * ProfileItemListener and exposed through getListener.
 */
package app.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import profile.ProfileItemListener
import app.ui.ActivityThemeHelper
import app.ui2.CatchUpTypeListener
import app.ui2.MultiActionClickListener2
import com.velbevel.devplayer.activities.CatchUpActivity
import com.velbevel.hulkxtream.R

class SeasonCategoryAdapter(
    val seasonNames: ArrayList<String>?,
    context: CatchUpActivity,
    val selectedSeason: String?,
    listener: CatchUpTypeListener
) : RecyclerView.Adapter<SeasonCategoryAdapter.SeasonViewHolder>() {

    val context: Context = context
    @JvmField val listener: ProfileItemListener = listener

    /** The listener told which season was picked. */
    fun getListener(): ProfileItemListener = listener

    class SeasonViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        val titleView: TextView = view.findViewById(R.id.tvTitle)
        val outerLayout: LinearLayout = view.findViewById(R.id.ll_outer)
    }

    override fun getItemCount(): Int {
        return if (seasonNames != null) seasonNames.size else 0
    }

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        val seasonNumber = seasonNames?.get(position)
        // A null season name is formatted as an empty string.
        val displayName = ActivityThemeHelper.formatTitle(seasonNumber ?: "")
        val titleView = holder.titleView
        titleView.text = displayName
        holder.outerLayout.setOnClickListener(
            MultiActionClickListener2(
                2,
                this@SeasonCategoryAdapter,
                seasonNumber
            )
        )
        // The title has its own click listener, so a tap on the text goes there rather than to the
        // outer layout's listener.
        titleView.setOnClickListener(MultiClickListener(0, this@SeasonCategoryAdapter, seasonNumber))
        // The selected season is shown larger
        titleView.textSize = if (seasonNumber.isNullOrEmpty()
            || !seasonNumber.equals(selectedSeason, true)
        ) 16.0f else 22.0f
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        // Inflates with the stored activity context rather than the parent's context.
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.custom_seasoncat, parent, false)
        return SeasonViewHolder(view)
    }
}
