package app.ui2

import androidx.lifecycle.ViewModelProvider
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel

/**
 * The movie detail screen's [MovieSeriesViewModel], made by the Hilt view-model factory of the
 * activity's base; the same instance for the activity's whole life.
 */
fun MovieDetailActivity.viewModel(): MovieSeriesViewModel =
    ViewModelProvider(this)[MovieSeriesViewModel::class.java]
