package com.velbevel.devplayer.tmdb.models

/** TMDB's cast of a movie (movie/{id}/credits), as the movie detail screen lists it. */
class TMDBInfoModel {
    var id: Int? = null
    /**
     * Null when the answer has no cast. Nothing here turns that into an empty list.
     */
    var cast: ArrayList<TMDBCastModel>? = null
}
