/*
 * Saves live-stream radio choices to preferences: the stream URL extension in mode 0, the live
 * dashboard layout number in any other mode.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import app.query.AppPrefs;
import com.velbevel.hulkxtream.R;

public final class LiveSettingsRadioListener
        implements RadioGroup.OnCheckedChangeListener {

    public final int mode; // 0=urlFormat, 1=dashboardView

    public LiveSettingsRadioListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(RadioGroup rg, int id) {
        switch (mode) {
            case 0: {
                // An id matching none of the three buttons stores the empty string.
                String ext = "";
                if      (id == R.id.radioM3u8) ext = ".m3u8";
                else if (id == R.id.radioMpd)  ext = ".mpd";
                else if (id == R.id.radioTs)   ext = ".ts";
                // Changes are dropped while AppPrefs.editor is null.
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putString("live_format", ext);
                    editor.apply();
                }
                break;
            }
            default: { /* dashboardView */
                int mode2;
                if      (id == R.id.radioLiveVertically) mode2 = 2;
                else if (id == R.id.radioLiveOnlyCat)    mode2 = 3;
                else                                      mode2 = 1;
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    // Stored as an int under "liveDashboardView", so readers must use getInt.
                    editor.putInt("liveDashboardView", mode2);
                    editor.apply();
                }
                break;
            }
        }
    }
}
