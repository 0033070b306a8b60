package app.coroutines

import repositories.ResultState
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import repositories.fetchTmdbCastPerson

class CastPersonInfoLoader(
    private val viewModel: MovieSeriesViewModel,
    private val personId: Int
) {

    suspend fun load() {

        // Loading is reset only on failure; on success it stays true unless an observer of
        // castInfo clears it.
        viewModel.loading.value = true

        when (val model=viewModel.localRepository.fetchTmdbCastPerson(personId)) {
            is ResultState.Success -> {

                // The cast throws if data is not a TMDBCastPersonResponse.
                val castInfoResponse=model.data as TMDBCastPersonResponse
                viewModel.castInfo.value = castInfoResponse
            }

            is ResultState.Failure -> {
                viewModel.loading.value = false
                viewModel.castInfo.value = null
            }

            else -> Unit
        }




    }


}
