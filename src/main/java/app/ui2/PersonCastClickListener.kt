/*
 * Opens PersonCastInfoActivity for a clicked cast entry and passes the TMDBCastModel itself as an
 * extra.
 */
package app.ui2

import android.content.Intent
import app.tmdb.TmdbPersonListAdapter
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.tmdb.activities.PersonCastInfoActivity
import com.velbevel.devplayer.tmdb.models.TMDBCastModel

/**
 * Opens the cast member's info screen.
 */
class PersonCastClickListener(val activity: MovieDetailActivity) : TmdbPersonListAdapter.CastClickListener {

    override fun onCastClick(model: TMDBCastModel) {
        val intent = Intent(activity, PersonCastInfoActivity::class.java)
        // The receiving screen must read the same "model" key.
        intent.putExtra("model", model)
        activity.startActivity(intent)
    }
}
