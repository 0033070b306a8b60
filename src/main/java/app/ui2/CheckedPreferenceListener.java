package app.ui2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.cache.LiveCategoryCacheHolder;
import app.cache.MovieCategoryCacheHolder;
import app.query.AppPrefs;

/**
 * Writes one boolean setting per checkbox of the settings screen; index selects the key.
 * Settings that change the category rows drop the cached category list so it is rebuilt.
 */
public final class CheckedPreferenceListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;

    public CheckedPreferenceListener(int index) {
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (index) {
            case 0: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideEpg", isChecked);
                    editor.apply();
                }
                break;
            }
            case 1: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideRecentWatchMovie", isChecked);
                    editor.apply();
                }
                // The movie categories are rebuilt so the recent-watch row follows the setting.
                MovieCategoryCacheHolder.cache = null;
                break;
            }
            case 2: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("autoBootEnable", isChecked);
                    editor.apply();
                }
                break;
            }
            case 3: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("subTitleEnable", isChecked);
                    editor.apply();
                }
                break;
            }
            case 4: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("showSeriesTrailerControls", isChecked);
                    editor.apply();
                }
                break;
            }
            case 5: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("isHideSeriesName", isChecked);
                    editor.apply();
                }
                break;
            }
            case 6: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideFavLive", isChecked);
                    editor.apply();
                }
                break;
            }
            case 7: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideAllLiveCat", isChecked);
                    editor.apply();
                }
                // The live categories are rebuilt so the hidden-category setting applies.
                LiveCategoryCacheHolder.cache = null;
                break;
            }
            default:
                break;
        }
    }
}
