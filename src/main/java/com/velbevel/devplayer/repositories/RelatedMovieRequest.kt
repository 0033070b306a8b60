package com.velbevel.devplayer.repositories

import repositories.ResultState
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.CoroutineScope
import repositories.RemoteRepository

/**
 * The account's movies related to the movie [title] (of [year]), as the block RelatedMovieLoader
 * runs on the io dispatcher: those whose name shares a word of three or more letters with [title],
 * the movie itself left out, nearest release year first. [plot] and [imdbId] are passed along by
 * the loader but the account's list carries neither, so they do not narrow it. A failed call
 * gives an empty list.
 */
fun RelatedMovieRequest(
    repository: RemoteRepository,
    title: String,
    plot: String,
    year: Int,
    imdbId: String
): suspend CoroutineScope.() -> ArrayList<StreamDataModel> = {
    val words = title.lowercase().split(Regex("\\W+")).filter { it.length >= 3 }.toSet()
    when (val movies = repository.getStreams("movie")) {
        is ResultState.Success -> movies.data
            .filter { movie ->
                val name = movie.name ?: ""
                // A name equal to the title, ignoring case, is the movie itself and is dropped. A
                // null name counts as empty, which shares no word, so it is dropped too.
                !name.equals(title, true) &&
                    name.lowercase().split(Regex("\\W+")).any { it in words }
            }
            .sortedBy { movie ->
                val movieYear = (movie.releaseDate ?: "").take(4).toIntOrNull()
                // The year is the first four characters of releaseDate. A date without a readable
                // year sorts last. Example: for 2010, both 2012 and 2008 score 2 and keep their
                // list order, since sortedBy is stable.
                if (movieYear == null) Int.MAX_VALUE else Math.abs(movieYear - year)
            }
            .toCollection(ArrayList())
        is ResultState.Failure -> ArrayList()
    }
}
