/*
 * Injects the stream activity once, the first time its context becomes available, through the
 * base's lazily built component.
 */
package app.ui2;

import android.content.Context;

import com.velbevel.devplayer.activities.StreamFragmentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class StreamFragmentInjectCallback implements OnContextAvailableListener {
    public final StreamFragmentBase base;

    public StreamFragmentInjectCallback(final StreamFragmentActivity activity) {
        this.base = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        final StreamFragmentBase base = this.base;
        // The flag is set before the component is requested, so later context callbacks return
        // without injecting again.
        if (!base.injected) {
            base.injected = true;
            final StreamFragmentInjector injector = (StreamFragmentInjector) base.generatedComponent();
            injector.injectStreamFragment();
        }
    }
}
