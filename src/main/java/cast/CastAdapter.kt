package cast

import app.tmdb.TmdbPersonListAdapter

/** The series detail screen's TMDB cast list, which TmdbPersonListAdapter shows; its click listener is what the screen hands in. */
class CastAdapter {

    /** Told which cast member was clicked: the person list's click listener, as the series screen names it. */
    interface OnCastClickListener : TmdbPersonListAdapter.CastClickListener
}
