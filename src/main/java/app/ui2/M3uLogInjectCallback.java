/*
 * Injects the log screen the first time its context becomes available, through the activity's
 * generated component.
 */
package app.ui2;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.M3uLogActivity;

public final class M3uLogInjectCallback implements OnContextAvailableListener {
    public final M3uLogBaseActivity activity;

    public M3uLogInjectCallback(M3uLogActivity m3uLogActivity) {
        this.activity = m3uLogActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // inject the activity only once
        M3uLogBaseActivity base = this.activity;
        if (base.injected) {
            return;
        }
        // The flag is set before inject runs, so a later event returns early even if this
        // injection throws.
        base.injected = true;
        ((M3uLogInjector) base.generatedComponent()).inject();
    }
}
