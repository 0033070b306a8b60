/*
 * Fetches movies related to a title, plot, year and IMDb id on the remote repository's IO
 * dispatcher and assigns them to streamList.
 */
package app.coroutines

import com.velbevel.devplayer.repositories.RelatedMovieRequest
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.withContext

class RelatedMovieLoader(
    private val viewModel: MovieSeriesViewModel,
    private val title: String,
    private val plot: String,
    private val imdbId: String,
    private val year: Int
) {

    suspend fun load() {

        // The request object serves as the withContext block; it takes year before imdbId, unlike
        // the constructor.
        viewModel.streamList.value = (

           withContext(viewModel.remoteRepository.dispatchers.io,

                RelatedMovieRequest(viewModel.remoteRepository , title,  plot,  year,  imdbId)

            )

        )

    }

}
