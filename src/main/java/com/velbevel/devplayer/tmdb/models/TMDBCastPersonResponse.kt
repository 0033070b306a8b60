package com.velbevel.devplayer.tmdb.models

/** TMDB's answer for one person (/person/{id}), with the fields the person screen shows. */
class TMDBCastPersonResponse {
    var biography: String? = null
    var birthday: String? = null
    var place_of_birth: String? = null
    /** Other names the person is known by. */
    var also_known_as: ArrayList<String>? = null
}
