package app.ui2;

import com.velbevel.devplayer.activities.M3uLogActivity;

public final class ActivityInjectionCallback implements b.b_2 {
    public final HiltBaseActivity activity;

    public ActivityInjectionCallback(M3uLogActivity m3uLogActivity) {
        this.activity = m3uLogActivity;
    }

    @Override // b.b_2
    public final void a() {
        // inject the activity only once
        HiltBaseActivity hiltBaseActivity = this.activity;
        // The callback can fire more than once; the flag makes injection run only the first time.
        if (hiltBaseActivity.injected) {
            return;
        }
        // The flag is set before injecting, so a failing inject is not retried.
        hiltBaseActivity.injected = true;
        ((M3uLogComponent) hiltBaseActivity.g()).inject();
    }
}
