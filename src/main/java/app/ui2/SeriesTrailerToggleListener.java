/*
 * Responds to the series trailer switch in settings. It saves the new checked state under
 * "enableSeriesTrailer" and then shows or hides the auto-play and trailer-controls checkboxes
 * according to the stored value.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.velbevel.devplayer.activities.SettingActivity;

import com.velbevel.databinding.ActivitySettingBinding;
import app.query.AppPrefs;
import app.views.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesTrailerToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity settingActivity;

    public SeriesTrailerToggleListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isEnable) {
        SettingActivity self = settingActivity;
        Intrinsics.checkNotNullParameter(self, "this$0");
        // The write happens only when the shared editor exists.
        SharedPreferences.Editor editor = AppPrefs.editor;
        if (editor != null) {
            editor.putBoolean("enableSeriesTrailer", isEnable);
            editor.apply();
        }
        // The state is read back from preferences rather than taken from the switch. If the editor
        // was null, the previously stored value decides visibility. If preferences are null, the
        // result is false and both checkboxes are set not visible.
        SharedPreferences preferences = AppPrefs.preferences;
        boolean enable = false;
        if (preferences != null) {
            enable = preferences.getBoolean("enableSeriesTrailer", false);
        }
        ActivitySettingBinding binding = self.getBinding();
        ViewUtils.setVisible(binding.checkboxAutoPlaySeriesTrailer, enable);
        ViewUtils.setVisible(binding.checkboxSeriesTrailerControls, enable);
    }
}
