/*
 * Handles the recording screen's back button and its search clear cross.
 */
package app.ui2;

import android.view.View;

import com.velbevel.devplayer.activities.RecordingActivity;

public final class RecordingClickListener implements View.OnClickListener {

    public final int mode; // 0=backBtn, 1=cross
    public final RecordingActivity activity;

    public RecordingClickListener(RecordingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Going through the dispatcher lets registered back callbacks handle the press
                // before the activity finishes.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: { /* cross */
                // Any mode other than 0 resets the search.
                activity.resetSearch();
                break;
            }
        }
    }
}
