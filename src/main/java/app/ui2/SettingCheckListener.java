/*
 * Reacts to a checkbox toggle on the settings screen according to kind. For kind 0 it stores the
 * new state under enableMovieTrailer, reads the stored value back, and shows or hides the
 * auto-play and trailer-controls checkboxes to match. Any other kind does nothing. For kind 0 the
 * target must be a SettingActivity, or the cast throws ClassCastException.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velbevel.devplayer.activities.SettingActivity;

import com.velbevel.databinding.ActivitySettingBinding;
import app.query.AppPrefs;
import app.views.ViewUtils;

/**
 * kind 0 handles the movie-trailer setting.
 */
public final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public SettingCheckListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                SettingActivity activity = (SettingActivity) target;
                SharedPreferences.Editor editor = AppPrefs.editor;
                // Nothing is stored when AppPrefs.editor is null, yet the visibility step below
                // still runs.
                if (editor != null) {
                    editor.putBoolean("enableMovieTrailer", isChecked);
                    editor.apply();
                }
                // Visibility follows the stored value, not isChecked. apply() updates the
                // in-memory prefs at once, so with both prefs present, checking the box reads back
                // true and shows both checkboxes. A null prefs gives false and hides them.
                boolean trailerEnabled = false;
                SharedPreferences prefs = AppPrefs.prefs;
                if (prefs != null) {
                    trailerEnabled = prefs.getBoolean("enableMovieTrailer", false);
                }
                ActivitySettingBinding binding = activity.getBinding();
                CheckBox checkBoxH = binding.checkboxAutoPlayMovieTrailer;
                // Each checkbox is null-checked on its own, so a missing one doesn't stop the
                // other from updating.
                if (checkBoxH != null) {
                    ViewUtils.setVisible(checkBoxH, trailerEnabled);
                }
                CheckBox checkBoxKkView = binding.checkboxMovieTrailerControls;
                if (checkBoxKkView != null) {
                    ViewUtils.setVisible(checkBoxKkView, trailerEnabled);
                }
                break;
            }
            default:
                break;
        }
    }
}
