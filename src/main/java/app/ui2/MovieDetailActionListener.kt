package app.ui2

import app.listeners.MovieDetailCallback
import app.ui.PlayerLauncher
import com.velbevel.devplayer.activities.MovieDetailActivity

/**
 * Detail screen actions: reload the movie data or start playback.
 */
class MovieDetailActionListener(val activity: MovieDetailActivity) : MovieDetailCallback {

    override fun onReload() {
        // The observer is registered before the load starts so loading updates reach
        // MovieInfoHandler. An earlier reload's observer is removed first.
        activity.viewModel().loading.removeObservers(activity)
        activity.viewModel().loading.observe(
            activity,
            MovieInfoHandler(activity)
        )
        val model = activity.viewModel()
        // With no stream model, the load is asked for with an empty id.
        model.loadMovieDetail(activity.streamModel?.streamId ?: "")
    }

    override fun onPlay() {
        // Without a stream model, nothing is played.
        val stream = activity.streamModel ?: return
        PlayerLauncher.launch(activity, stream, activity.categoryId, activity.type)
    }
}
