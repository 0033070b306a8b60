/*
 * Shows a list of cast members with one focusable name row each and reports which member was
 * clicked. RecyclerView asks for the row count from the cast list, builds each row from a layout
 * whose root is the name's TextView, then binds a member to it and sets its click handler.
 */
package app.tmdb

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.tmdb.models.TMDBCastModel
import com.velbevel.hulkxtream.R

/** The movie detail screen's TMDB cast list, one name a row; a click goes to [listener]. */
class TmdbPersonListAdapter(
    val context: Context,
    val cast: ArrayList<TMDBCastModel>,
    val listener: CastClickListener
) : RecyclerView.Adapter<TmdbPersonListAdapter.ViewHolder>() {

    /** Told which cast member was clicked. */
    interface CastClickListener {
        fun onCastClick(model: TMDBCastModel)
    }

    class ViewHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    /**
     * The cast only works while the layout's root view is a TextView; any other root throws a
     * ClassCastException here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_known_for, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val member = cast[position]
        holder.nameView.text = member.name
        /**
         * Making the row focusable lets it take key focus, so it can be reached and clicked
         * without touch.
         */
        holder.nameView.isFocusable = true
        /**
         * The click handler holds the member bound at this position; rebinding the holder to
         * another row replaces the handler.
         */
        holder.nameView.setOnClickListener { listener.onCastClick(member) }
    }

    override fun getItemCount(): Int = cast.size
}
