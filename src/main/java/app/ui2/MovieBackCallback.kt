/*
 * Handles back on the movie detail screen by clearing the info and favourite flags, then finishing
 * the activity.
 */
package app.ui2

import androidx.activity.OnBackPressedCallback
import com.velbevel.devplayer.activities.MovieDetailActivity

class MovieBackCallback(
    val activity: MovieDetailActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.infoVisible = false
        activity.isFavourite = false
        activity.finish()
    }
}
