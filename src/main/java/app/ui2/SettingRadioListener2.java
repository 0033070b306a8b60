/*
 * Stores a radio choice in AppPrefs according to kind. Kind 0 saves the movie dashboard layout,
 * and every other kind saves the cast stream format. Both branches do nothing when AppPrefs.editor
 * is null.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.velbevel.hulkxtream.R;

import app.query.AppPrefs;

public final class SettingRadioListener2 implements RadioGroup.OnCheckedChangeListener {

    public final int kind;

    public SettingRadioListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.kind) {
            case 0: {
                // radioMovieVertically maps to 2, radioMovieOnlyCat to 3, and any other id to 1.
                int ordinaryInt = checkedId == R.id.radioMovieVertically ? 2 : checkedId == R.id.radioMovieOnlyCat ? 3 : 1;
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor == null) {
                    return;
                }
                editor.putInt("movieDashboardContentView", ordinaryInt);
                editor.apply();
                return;
            }
            default: {
                // An unrecognised id stores an empty string, overwriting any earlier format.
                String castExt = checkedId == R.id.radioCastTs ? ".ts" : checkedId == R.id.radioCastM3u8 ? ".m3u8" : checkedId == R.id.radioCastMpd ? ".mpd" : "";
                SharedPreferences.Editor editor2 = AppPrefs.editor;
                if (editor2 == null) {
                    return;
                }
                editor2.putString("cast_live_format", castExt);
                editor2.apply();
                return;
            }
        }
    }
}
