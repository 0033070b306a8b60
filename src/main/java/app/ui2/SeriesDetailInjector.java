package app.ui2;

import com.velbevel.devplayer.activities.SeriesDetailActivity;

/**
 * Injection entry point for the series detail screen.
 */
public interface SeriesDetailInjector {
    /**
     * Takes the series detail activity as the object to fill.
     */
    void inject(SeriesDetailActivity activity);
}
