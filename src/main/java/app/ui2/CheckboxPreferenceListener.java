package app.ui2;

import android.widget.CompoundButton;

import app.query.AppPrefs;

/**
 * Writes one boolean setting per checkbox of the settings screen; index selects the key.
 */
public final class CheckboxPreferenceListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * A listener's index is a position in this array, so reordering it changes which setting each
     * checkbox writes.
     */
    static final String[] KEYS = {"hideEpgProgressbar", "movieType", "hideParentalLockedCat", "useUserAgent",
            "hideUnCategorySeriesEnable", "auto_play_next_series", "hideUnCategoryLiveEnable", "hideLiveTv"};

    public final int index;

    public CheckboxPreferenceListener(int index) {
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        save(KEYS, index, isChecked);
    }

    /** Stores the checkbox's state under keys[index]; an index outside the keys does nothing. */
    static void save(String[] keys, int index, boolean isChecked) {
        // Without an editor the change is dropped, not queued for later.
        if (index >= 0 && index < keys.length && AppPrefs.editor != null) {
            // apply updates the in-memory value at once and writes to disk in the background.
            AppPrefs.editor.putBoolean(keys[index], isChecked).apply();
        }
    }
}
