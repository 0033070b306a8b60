/*
 * Checked-change listener whose index chooses the boolean setting the switch writes. Indexes 0 to
 * 5 each map to one key, and any other index writes auto_play_live_channel. Each write goes
 * through the static AppPrefs editor with apply and is skipped when the editor is null.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.cache.SeriesCategoryCacheHolder;
import app.query.AppPrefs;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction; any value outside 0 to 5, including a negative one, falls to the
     * default key.
     */
    public final int index;

    public SettingSwitchListener(int index) {
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean checked) {
        switch (index) {
            case 0: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideUnCategoryMovieEnable", checked);
                    editor.apply();
                }
                break;
            }
            case 1: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("auto_play_next_movies", checked);
                    editor.apply();
                }
                break;
            }
            case 2: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("openGLPixelFormat", checked);
                    editor.apply();
                }
                break;
            }
            case 3: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideFavSeries", checked);
                    editor.apply();
                }
                break;
            }
            case 4: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideAllSeriesCat", checked);
                    editor.apply();
                }
                // Cached series categories depend on this setting
                SeriesCategoryCacheHolder.cache = null;
                break;
            }
            case 5: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("autoPlaySeriesTrailer", checked);
                    editor.apply();
                }
                break;
            }
            // Covers index 6 and every other value outside 0 to 5.
            default: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("auto_play_live_channel", checked);
                    editor.apply();
                }
                break;
            }
        }
    }
}
