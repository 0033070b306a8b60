/*
 * Saves a radio choice. Kind 0 stores the decoder choice as a boolean, and every other kind stores
 * the series dashboard layout as an integer from 1 to 3.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import app.query.AppPrefs;

import com.velbevel.hulkxtream.R;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;

    public RadioGroupCheckListener(int kind) {
        this.kind = kind;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int kind = this.kind;
        // Starts at 1 for both branches: for the decoder it becomes the boolean true, and for the
        // series layout it is the value kept when no other case matches.
        int value = 1;
        switch (kind) {
            case 0:
                // Checking radioHardwareDecode keeps 1 and stores true; any other button gives 0
                // and stores false.
                if (checkedId != R.id.radioHardwareDecode) {
                    value = 0;
                }
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("decoder", value != 0);
                    editor.apply();
                    return;
                }
                return;
            default:
                // 1 is kept for any other checked button
                switch (checkedId) {
                    // radioSeriesOnlyCat stores 3, and radioSeriesVertically stores 2.
                    case R.id.radioSeriesOnlyCat:
                        value = 3;
                        break;
                    case R.id.radioSeriesVertically:
                        value = 2;
                        break;
                }
                SharedPreferences.Editor editor2 = AppPrefs.editor;
                // With no editor, neither choice is saved.
                if (editor2 != null) {
                    editor2.putInt("seriesDashboardContentView", value);
                    editor2.apply();
                    return;
                }
                return;
        }
    }
}
