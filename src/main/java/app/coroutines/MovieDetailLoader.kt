/*
 * Fetches a movie's detail with the server URL saved in login preferences and sets the view
 * model's selected stream to the first entry, or to null on failure. If the preferences or the key
 * are absent, an empty string is passed.
 */
package app.coroutines

import app.query.LoginPrefs
import repositories.ResultState
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import repositories.fetchMovieDetail

suspend fun MovieDetailLoader(
    streamModel: StreamDataModel,
    viewModel: MovieSeriesViewModel
) = viewModel.localRepository.fetchMovieDetail(
    streamModel, LoginPrefs.sharedPreferences?.getString("url", "") ?: ""
).let { movieDetail ->
    when (movieDetail) {
        is ResultState.Success -> {
            // An empty success list also clears the selection, and any other result state leaves
            // the selection unchanged.
            viewModel.selectedStream.value =
                if (movieDetail.data.isNotEmpty()) movieDetail.data[0] else null
        }

        is ResultState.Failure -> {
            viewModel.selectedStream.value = null
        }

        else -> {}
    }
}
