/*
 * Click handler passing its bound episode-season model to the adapter's callback whenever the view
 * is clicked.
 */
package app.categories

import android.view.View
import com.velbevel.devplayer.models.EpisodeSeasonModel

class EpisodeSeasonClickListener(
    private val adapter: EpisodeSeasonAdapter,
    private val model: EpisodeSeasonModel,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.callback.onEpisodeClick(model)
    }
}
