/*
 * Handles two clicks on the recordings screen, chosen by id. Id 0 saves the detail view type in
 * shared preferences and then rebuilds the search and the list; any other id opens a sort dialog
 * seeded with the saved sort order.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.view.View;

import com.velbevel.devplayer.activities.RecordingActivity;

import app.util.DialogsKt;
import prefs.RecordingPrefs;

public final class RecordingOptionClickListener implements View.OnClickListener {
    public final int id;
    public final RecordingActivity activity;

    public RecordingOptionClickListener(final RecordingActivity activity, final int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final int id = this.id;
        final RecordingActivity activity = this.activity;
        switch (id) {
            case 0: {
                final SharedPreferences.Editor sharedPreferencesViewType = RecordingPrefs.editor;
                // Each editor use is null-checked; with no editor the preference is not saved, but
                // the screen still refreshes.
                if (sharedPreferencesViewType != null) {
                    sharedPreferencesViewType.putBoolean("videodetailviewtype", true);
                }
                final SharedPreferences.Editor sharedPreferencesViewType2 = RecordingPrefs.editor;
                if (sharedPreferencesViewType2 != null) {
                    sharedPreferencesViewType2.apply();
                }
                // The preference is written and applied before the search and list are rebuilt.
                activity.setupSearch();
                activity.showRecordings();
                return;
            }
            default: {
                final SharedPreferences sharedPrefs = RecordingPrefs.preferences;
                // With no preferences the dialog starts at sort 0, as it does when the key is
                // unset; the chosen value goes to a RecordingSortListener.
                DialogsKt.showSortAlert(activity, (sharedPrefs != null) ? sharedPrefs.getInt("videodetailsort", 0) : 0, new RecordingSortListener(activity));
                return;
            }
        }
    }
}
