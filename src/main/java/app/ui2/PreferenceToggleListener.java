/*
 * Saves a settings switch as a boolean preference, choosing the key by the index given at
 * construction. The value written is always the switch's new checked state. Indexes 2, 6 and 7
 * also clear a static category cache. For example, index 6 turned on writes hideRecentWatchSeries
 * as true and sets SeriesCategoryCacheHolder.cache to null. Index 9 and every value outside 0 to 8
 * write the parental fingerprint key.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.cache.LiveCategoryCacheHolder;
import app.cache.MovieCategoryCacheHolder;
import app.cache.SeriesCategoryCacheHolder;
import app.category.ParentalPasswordFragment;
import app.query.AppPrefs;


/** Stores a settings switch in the preferences; {@code index} selects which key is written. */
public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;

    public PreferenceToggleListener(int index) {
        this.index = index;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int which = this.index;
        switch (which) {
            case 0:
                // With no editor the toggle is not stored; the switch still shows the new state,
                // but it is lost from preferences.
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("isAutoClearCache", isChecked);
                    editor.apply();
                    break;
                }
                break;
            case 1:
                SharedPreferences.Editor editor2 = AppPrefs.editor;
                if (editor2 != null) {
                    editor2.putBoolean("hideFavMovie", isChecked);
                    editor2.apply();
                    break;
                }
                break;
            case 2:
                SharedPreferences.Editor editor3 = AppPrefs.editor;
                if (editor3 != null) {
                    editor3.putBoolean("hideAllMovieCat", isChecked);
                    editor3.apply();
                }
                // The movie cache is cleared even when the editor is null, so it is rebuilt on
                // next use whether or not the flag was saved.
                MovieCategoryCacheHolder.cache = null;
                break;
            case 3:
                SharedPreferences.Editor editor4 = AppPrefs.editor;
                if (editor4 != null) {
                    editor4.putBoolean("autoPlayMovieTrailer", isChecked);
                    editor4.apply();
                    break;
                }
                break;
            case 4:
                SharedPreferences.Editor editor5 = AppPrefs.editor;
                if (editor5 != null) {
                    editor5.putBoolean("autoDataUpdateEnable", isChecked);
                    editor5.apply();
                    break;
                }
                break;
            case 5:
                SharedPreferences.Editor editor6 = AppPrefs.editor;
                if (editor6 != null) {
                    editor6.putBoolean("isRedirectionCastEnable", isChecked);
                    editor6.apply();
                    break;
                }
                break;
            case 6:
                SharedPreferences.Editor editor7 = AppPrefs.editor;
                if (editor7 != null) {
                    editor7.putBoolean("hideRecentWatchSeries", isChecked);
                    editor7.apply();
                }
                // Clears the series cache on every toggle, as the movie case does.
                SeriesCategoryCacheHolder.cache = null;
                break;
            case 7:
                SharedPreferences.Editor editor8 = AppPrefs.editor;
                if (editor8 != null) {
                    editor8.putBoolean("hideRecentWatchLive", isChecked);
                    editor8.apply();
                }
                // Clears the live cache whether or not the flag was written.
                LiveCategoryCacheHolder.cache = null;
                break;
            case 8:
                SharedPreferences.Editor editor9 = AppPrefs.editor;
                if (editor9 != null) {
                    editor9.putBoolean("isHideLiveName", isChecked);
                    editor9.apply();
                    break;
                }
                break;
            // Besides index 9, this branch also takes negative indexes and indexes of 10 or more.
            default:
                int parentalFlag = ParentalPasswordFragment.DEFAULT_FLAG;
                SharedPreferences.Editor editor10 = AppPrefs.editor;
                if (editor10 != null) {
                    editor10.putBoolean("parentalFingerprintLock", isChecked);
                    editor10.apply();
                    break;
                }
                break;
        }
    }
}
