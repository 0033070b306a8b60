/*
 * Runs member injection once the activity's context becomes available; the HiltActivity
 * constructor registers it, and the activity's flag keeps injection to a single run.
 */
package app.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BaseActivityCallback implements OnContextAvailableListener {

    public final HiltActivity activity;

    public BaseActivityCallback(HiltActivity hiltActivity) {
        this.activity = hiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectMembers();
    }
}
