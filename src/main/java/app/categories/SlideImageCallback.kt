package app.categories

import android.view.View
import android.widget.ProgressBar
import app.callbacks.ImageLoadListener
import com.velbevel.devplayer.activities.MovieDetailActivity

/**
 * Hides the progress bar when a slide image finishes loading; on success it also
 * passes the slide position to a hosting [MovieDetailActivity].
 */
class SlideImageCallback(
    private val progressBar: ProgressBar?,
    private val adapter: ImageSliderAdapter,
    private val position: Int
) : ImageLoadListener {

    /**
     * Only a MovieDetailActivity context receives the position; otherwise only the bar is hidden.
     */
    override fun onSuccess() {
        progressBar?.visibility = View.GONE
        (adapter.context as? MovieDetailActivity)?.advanceBackdrop(position)
    }

    /**
     * A failed load hides the bar without passing the position on.
     */
    override fun onError() {
        progressBar?.visibility = View.GONE
    }
}
