package app.ui2;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velbevel.devplayer.activities.SettingActivity;
import com.google.android.material.chip.Chip;

import app.databinding.SettingsFormBinding;
import app.query.AppPrefs;
import app.views.ViewUtils;

/**
 * kind 0 handles the movie-trailer setting; any other value forwards the event to a chip's own
 * listener.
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
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                SharedPreferences.Editor editor = AppPrefs.editor;
                // Without an editor the change is not saved, but the visibility update below still
                // runs.
                if (editor != null) {
                    editor.putBoolean("enableMovieTrailer", isChecked);
                    editor.apply();
                }
                // Visibility follows the stored value, not isChecked; with no prefs both boxes are
                // hidden.
                boolean trailerEnabled = false;
                SharedPreferences prefs = AppPrefs.prefs;
                if (prefs != null) {
                    trailerEnabled = prefs.getBoolean("enableMovieTrailer", false);
                }
                SettingsFormBinding binding = (SettingsFormBinding) activity.getBinding();
                CheckBox checkBoxH = binding.checkBoxH;
                // Either checkbox may be missing from the binding, so each one is checked for null
                // separately.
                if (checkBoxH != null) {
                    ViewUtils.setVisible(checkBoxH, trailerEnabled);
                }
                CheckBox checkBoxKkView = binding.checkBoxKkView;
                if (checkBoxKkView != null) {
                    ViewUtils.setVisible(checkBoxKkView, trailerEnabled);
                }
                break;
            }
            default: {
                // target must be a Chip whenever kind is not 0, or the cast throws.
                Chip chip = (Chip) target;
                if (chip.i != null) {
                    chip.i.onCheckedChanged(buttonView, isChecked);
                }
                break;
            }
        }
    }
}
