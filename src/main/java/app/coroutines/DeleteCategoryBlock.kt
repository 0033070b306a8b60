package app.coroutines

import app.query.AppPrefs
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Deletes the current user's playlist category [categoryId] and the streams filed under it, on
 * the io dispatcher; the screens reload their playlists when the loading flag turns on.
 */
fun deleteCategoryBlock(viewModel: StreamCatViewModel, categoryId: String?): suspend CoroutineScope.() -> Unit = {
    withContext(viewModel.repository.dispatchers.io) {
        try {
            // Falls back to "-1" both when preferences are not ready and when no user id is
            // stored.
            val userId = AppPrefs.prefs?.getString("userId", "-1") ?: "-1"
            val db = viewModel.helper.streamDatabase.writableDatabase
            // Streams filed under the category are removed before the category row itself.
            db.delete(
                "table_playlist_stream",
                "playlist_category_id=? AND userid=?",
                arrayOf(categoryId.toString(), userId)
            )
            db.delete(
                "table_playlist_categories",
                "category_id=? AND userid=?",
                arrayOf(categoryId.toString(), userId)
            )
        } catch (e: Exception) {
            // A failure is only logged; loadingState below is still set, so the screens reload
            // whatever remains.
            e.printStackTrace()
        }
    }
    // The screens reload once the rows are gone, not only when the delete was queued.
    viewModel.loadingState.value = true
}
