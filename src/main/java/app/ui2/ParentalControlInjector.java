/*
 * Injects the parental-control activity through ParentalControlEntryPoint on the first context
 * callback, and sets the injected flag first so later callbacks skip it.
 */
package app.ui2;

import android.content.Context;

import com.velbevel.devplayer.activities.ParentalControlActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ParentalControlInjector implements OnContextAvailableListener {
    public final ParentalControlBaseActivity activity;
    public ParentalControlInjector(ParentalControlActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onContextAvailable(Context context) {
        ParentalControlBaseActivity base = this.activity;
        // The component must implement ParentalControlEntryPoint, or the cast below throws.
        if (!base.injected) {
            base.injected = true;
            ((ParentalControlEntryPoint) base.generatedComponent()).inject((ParentalControlActivity) base);
        }
    }
}
