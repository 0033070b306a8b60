package app.coroutines

import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.CoroutineScope
import repository.StreamRepository

/**
 * Loads the recently added series and posts them to recentStreams.
 */
private fun getRecentlyAddedSeries(model: StreamCatViewModel): suspend CoroutineScope.() -> Unit = {
    model.recentStreams.j((model.repository as StreamRepository).getRecent("series"))
}
