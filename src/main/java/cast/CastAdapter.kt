package cast

import com.velbevel.devplayer.tmdb.models.TMDBCastModel

/** The series detail screen's TMDB cast list; its click listener is what the screen hands in. */
class CastAdapter {

    /** Told which cast member was clicked. */
    interface OnCastClickListener {
        fun onCastClick(model: TMDBCastModel)
    }
}
