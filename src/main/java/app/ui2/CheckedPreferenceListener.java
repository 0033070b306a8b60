package app.ui2;

import android.widget.CompoundButton;

import app.cache.LiveCategoryCacheHolder;
import app.cache.MovieCategoryCacheHolder;

/**
 * Writes one boolean setting per checkbox of the settings screen; index selects the key.
 * Settings that change the category rows drop the cached category list so it is rebuilt.
 */
public final class CheckedPreferenceListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Positions 1 and 7 are tested below, so hideRecentWatchMovie and hideAllLiveCat must stay at
     * those indexes.
     */
    static final String[] KEYS = {"hideEpg", "hideRecentWatchMovie", "autoBootEnable", "subTitleEnable",
            "showSeriesTrailerControls", "isHideSeriesName", "hideFavLive", "hideAllLiveCat"};

    public final int index;

    public CheckedPreferenceListener(int index) {
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // This is saved before the cache is dropped, so whatever rebuilds the list next reads the
        // new setting.
        CheckboxPreferenceListener.save(KEYS, index, isChecked);
        // The recent-watch row and the hidden "All" category change the category lists.
        if (index == 1) {
            MovieCategoryCacheHolder.cache = null;
        } else if (index == 7) {
            LiveCategoryCacheHolder.cache = null;
        }
    }
}
