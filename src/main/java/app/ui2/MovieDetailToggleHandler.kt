package app.ui2

import app.ui.AppUtils
import com.velbevel.devplayer.activities.MovieDetailActivity

/**
 * Stores the favourite state on the activity and updates both favourite icons.
 */
class MovieDetailToggleHandler(val activity: MovieDetailActivity) : (Boolean) -> Unit {

    override fun invoke(isFav: Boolean) {
        // Set first: the trailer icon below reads the state back from the activity, so both icons
        // show the same value.
        activity.isFavourite = isFav

        // appBar can be null, so the toolbar icon may be absent.
        val toolbarFav = activity.binding.appBar?.favourite
        AppUtils.setFavouriteIcon(toolbarFav, isFav)

        val trailerFav = activity.binding.trailer.favourite
        AppUtils.setFavouriteIcon(trailerFav, activity.isFavourite)
    }
}
