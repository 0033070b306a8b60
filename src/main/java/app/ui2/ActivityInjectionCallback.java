package app.ui2;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.M3uLogActivity;

public final class ActivityInjectionCallback implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public ActivityInjectionCallback(M3uLogActivity m3uLogActivity) {
        this.activity = m3uLogActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // inject the activity only once
        HiltBaseActivity hiltBaseActivity = this.activity;
        // The callback can fire more than once; the flag makes injection run only the first time.
        if (hiltBaseActivity.injected) {
            return;
        }
        // The flag is set before injecting, so a failing inject is not retried.
        hiltBaseActivity.injected = true;
        ((M3uLogComponent) hiltBaseActivity.generatedComponent()).inject();
    }
}
