package app.ui2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.query.AppPrefs;

/**
 * Writes one boolean setting per checkbox of the settings screen; index selects the key.
 */
public final class CheckboxPreferenceListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;

    public CheckboxPreferenceListener(int index) {
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (index) {
            case 0: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideEpgProgressbar", isChecked);
                    editor.apply();
                }
                break;
            }
            case 1: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("movieType", isChecked);
                    editor.apply();
                }
                break;
            }
            case 2: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideParentalLockedCat", isChecked);
                    editor.apply();
                }
                break;
            }
            case 3: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("useUserAgent", isChecked);
                    editor.apply();
                }
                break;
            }
            case 4: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideUnCategorySeriesEnable", isChecked);
                    editor.apply();
                }
                break;
            }
            case 5: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("auto_play_next_series", isChecked);
                    editor.apply();
                }
                break;
            }
            case 6: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideUnCategoryLiveEnable", isChecked);
                    editor.apply();
                }
                break;
            }
            case 7: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideLiveTv", isChecked);
                    editor.apply();
                }
                break;
            }
            default:
                break;
        }
    }
}
