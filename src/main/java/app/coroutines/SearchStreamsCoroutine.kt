package app.coroutines

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Searches the complete stream list for names containing the query (ignoring case) off the main
 * thread, then hands the matches to the live list or to the movie/series list the screen shows.
 */
suspend fun SearchStreamsCoroutine(
    viewModel: StreamCatViewModel,
    searchValue: String,
    completeList: ArrayList<StreamDataModel>,
    isLiveList: Boolean
) {
    // An empty query matches every stream; for example, "  " trims to "" and keeps the full list.
    val query = searchValue.trim().lowercase()
    val result = withContext(Dispatchers.Default) {
        // Null names count as empty, so they match only an empty query.
        completeList.filterTo(ArrayList()) { (it.name ?: "").lowercase().contains(query) }
    }
    if (isLiveList) {
        // postValue can be called from any thread; quick successive posts may deliver only the
        // last list.
        viewModel.liveStreams.postValue(result)
    } else {
        viewModel.movieStreams.postValue(result)
    }
}
