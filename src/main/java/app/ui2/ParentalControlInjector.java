package app.ui2;

import com.velbevel.devplayer.activities.ParentalControlActivity;
import contextaware.ContextAvailableListener;

/**
 * Injects the parental control activity once its context is available.
 */
public final class ParentalControlInjector implements ContextAvailableListener {
    public final ParentalControlBaseActivity activity;
    public ParentalControlInjector(ParentalControlActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onContextAvailable() {
        ParentalControlBaseActivity base = this.activity;
        // The flag guards against injecting more than once per instance.
        if (!base.injected) {
            base.injected = true;
            ((ParentalControlInjector2) base.generatedComponent()).inject((ParentalControlActivity) base);
        }
    }
}
