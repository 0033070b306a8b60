package app.tmdb

import com.velbevel.devplayer.tmdb.models.TMDBCastModel

/** The movie detail screen's TMDB cast list; its click listener is what the screen hands in. */
class TmdbPersonListAdapter {

    /** Told which cast member was clicked. */
    interface CastClickListener {
        fun onCastClick(model: TMDBCastModel)
    }
}
