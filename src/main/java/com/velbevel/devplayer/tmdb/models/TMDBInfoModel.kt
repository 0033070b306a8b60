package com.velbevel.devplayer.tmdb.models

/** TMDB's details of a movie or series, as the detail screens hold them (nothing reads fields yet). */
class TMDBInfoModel
