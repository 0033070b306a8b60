/*
 * Fetches one cast person by personId from the view model's local repository and publishes it to
 * castInfo, raising the loading flag first; load must run in a coroutine.
 */
package app.coroutines

import repositories.ResultState
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import repositories.fetchTmdbCastPerson

class CastPersonInfoLoader(
    private val viewModel: MovieSeriesViewModel,
    private val personId: Int
) {

    suspend fun load() {

        viewModel.loading.value = true

        when (val result=viewModel.localRepository.fetchTmdbCastPerson(personId)) {
            is ResultState.Success -> {

                viewModel.castInfo.value = result.data
            }

            is ResultState.Failure -> {
                // On Failure, only this branch lowers loading, and castInfo is cleared so no
                // earlier person stays shown.
                viewModel.loading.value = false
                viewModel.castInfo.value = null
            }

            else -> Unit
        }




    }


}
