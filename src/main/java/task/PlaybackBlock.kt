package task

import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.viewmodels.PlayerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Run when the file player leaves a file at [position]: a file played to its end (auto play
 * next) loses its recent entry, any other file watched past 100 ms is stored with its position.
 * Then [isNext] is posted, so the observer goes on to the next file when asked to.
 */
class PlaybackBlock(
    private val fileModel: FileModel?,
    private val viewModel: PlayerViewModel,
    private val isNext: Boolean,
    private val mediaType: String,
    private val autoPlayNext: Boolean,
    private val position: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fileModel?.let {
            // A file played to its end loses its recent entry whatever the position; a null id
            // removes by "".
            if (autoPlayNext) {
                viewModel.repository.removeRecent(it.id ?: "")
            } else if (position > 100) {
                viewModel.repository.saveRecent(it, mediaType, position)
            }
        }
        // Set only after the recent entry is written or removed, so the observer moves on with the
        // store already updated.
        viewModel.liveData.value = isNext
    }
}
