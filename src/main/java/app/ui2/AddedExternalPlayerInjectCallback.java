/*
 * Bridges the context-available callback to the generated component: on the first callback it
 * marks the host and calls injectAddedExternalPlayer on the component, cast to
 * AddedExternalPlayerInjector.
 */
package app.ui2;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;

/**
 * Injection happens at most once per activity, even when onContextAvailable is called repeatedly.
 */
public final class AddedExternalPlayerInjectCallback implements OnContextAvailableListener {
    public final AddedExternalPlayerActivityBase activity;

    public AddedExternalPlayerInjectCallback(AddedExternalPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        AddedExternalPlayerActivityBase host = this.activity;
        if (!host.injected) {
            // The flag is set before the inject call, so a callback arriving during injection
            // already sees it true and does nothing.
            host.injected = true;
            ((AddedExternalPlayerInjector) host.generatedComponent()).injectAddedExternalPlayer();
        }

    }
}
