/*
 * Checked-change listener whose index chooses the boolean setting the toggle writes. Indexes 0 to
 * 5 each map to one key, and any other index writes live_type. Each write uses the static AppPrefs
 * editor with apply and is skipped when the editor is null, so the toggle's new state is then
 * lost.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.query.AppPrefs;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction; any value outside 0 to 5, including a negative one, writes the
     * default key.
     */
    public final int index;

    public SettingToggleListener(int index) {
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean checked) {
        switch (index) {
            case 0: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("showMovieTrailerControls", checked);
                    editor.apply();
                }
                break;
            }
            case 1: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("isHideMovieName", checked);
                    editor.apply();
                }
                break;
            }
            case 2: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("hideItemCounts", checked);
                    editor.apply();
                }
                break;
            }
            case 3: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("OpenSLES", checked);
                    editor.apply();
                }
                break;
            }
            case 4: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("resumeEnable", checked);
                    editor.apply();
                }
                break;
            }
            case 5: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("seriesType", checked);
                    editor.apply();
                }
                break;
            }
            // Covers index 6 and every other value outside 0 to 5.
            default: {
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("live_type", checked);
                    editor.apply();
                }
                break;
            }
        }
    }
}
