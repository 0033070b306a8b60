package app.ui2;

import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;

/**
 * Injection happens at most once per activity, even when a() is called repeatedly.
 */
public final class InjectOnceCallback implements b.b_2 {
    public final AddedExternalPlayerActivityBase activity;

    public InjectOnceCallback(AddedExternalPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        AddedExternalPlayerActivityBase host = this.activity;
        // The flag is set before the inject call, so a re-entrant call does not inject a second
        // time.
        if (!host.injected) {
            host.injected = true;
            ((AddedExternalPlayerComponent) host.generatedComponent()).injectAddedExternalPlayer();
        }

    }
}
