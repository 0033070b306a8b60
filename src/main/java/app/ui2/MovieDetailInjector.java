package app.ui2;

import com.velbevel.devplayer.activities.MovieDetailActivity;

/**
 * Injection entry point for the movie detail screen.
 */
public interface MovieDetailInjector {
    /**
     * Unlike the no-argument entry points, the activity to fill is passed in.
     */
    void injectMovieDetail(MovieDetailActivity activity);
}
