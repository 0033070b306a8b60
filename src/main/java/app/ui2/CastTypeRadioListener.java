/*
 * Stores the cast-type radio choice as a boolean preference whenever the checked button changes.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import app.query.AppPrefs;
import com.velbevel.hulkxtream.R;

public final class CastTypeRadioListener
        implements RadioGroup.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(RadioGroup rg, int id) {
        // true for Chromecast only or anything other than the "other cast" option
        boolean castType = id == R.id.radioChromeCastOnly || id != R.id.radioOtherCast;
        // Nothing is saved while AppPrefs.editor is null; apply() commits asynchronously.
        SharedPreferences.Editor editor = AppPrefs.editor;
        if (editor != null) {
            editor.putBoolean("castType", castType);
            editor.apply();
        }
    }
}
