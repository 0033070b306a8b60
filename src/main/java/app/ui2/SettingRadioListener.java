/*
 * Saves a radio-group choice to AppPrefs.editor as soon as the checked button changes: option 0
 * stores the external EPG flag, and any other option stores a time format pattern. Nothing is
 * saved while the editor is null.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.velbevel.hulkxtream.R;

import app.query.AppPrefs;

public final class SettingRadioListener implements android.widget.RadioGroup.OnCheckedChangeListener {

	public final int option;

	public SettingRadioListener(int option) {
		this.option = option;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		switch (option) {
			case 0: {
				// Only radioInternal yields false; radioExternalEpg and any other id, including -1
				// from a cleared group, store true.
				boolean isExternal = (id == R.id.radioExternalEpg || id != R.id.radioInternal);
				SharedPreferences.Editor editor = AppPrefs.editor;
				if (editor != null) {
					editor.putBoolean("external_epg", isExternal);
					editor.apply();
				}
				break;
			}
			default: {
				// Only radio24 stores "HH:mm"; radio12 and every other id store the 12-hour
				// pattern with an AM/PM marker.
				switch (id) {
					case R.id.radio24: {
						SharedPreferences.Editor editor = AppPrefs.editor;
						if (editor != null) {
							editor.putString("time_format", "HH:mm");
							editor.apply();
						}
						break;
					}
					case R.id.radio12:
					default: {
						SharedPreferences.Editor editor = AppPrefs.editor;
						if (editor != null) {
							editor.putString("time_format", "hh:mm a");
							editor.apply();
						}
						break;
					}
				}
			}
		}
	}
}
