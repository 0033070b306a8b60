package app.coroutines

import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the recently added series and sets them on recentStreams.
 */
fun getRecentlyAddedSeries(model: StreamCatViewModel): suspend CoroutineScope.() -> Unit = {
    model.recentStreams.value = model.repository.getRecentlyAddedStreams("series")
}
