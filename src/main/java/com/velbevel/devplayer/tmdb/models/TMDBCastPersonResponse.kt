package com.velbevel.devplayer.tmdb.models

/** TMDB's answer for one person (/person/{id}), with the fields the person screen shows. */
class TMDBCastPersonResponse {
    /**
     * Each field stays null when TMDB leaves it out, so readers must handle null.
     */
    var biography: String? = null
    var birthday: String? = null
    var place_of_birth: String? = null
    /** Other names the person is known by. */
    var also_known_as: ArrayList<String>? = null
    /** The films the person played in, when the lookup appends movie_credits. */
    var movie_credits: MovieCredits? = null

    /** TMDB's movie_credits of a person: the films' titles. */
    class MovieCredits {
        var cast: ArrayList<Film>? = null
    }

    /**
     * Only the title of each film is read. Other film fields are not kept.
     */
    class Film {
        var title: String? = null
    }
}
