/*
 * Listener that calls the owning ImmersiveBaseActivity's inject() when its Context becomes
 * available; inject() ignores repeat calls.
 */
package app.ui2;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ImmersiveInjectCallback implements OnContextAvailableListener {
    public final ImmersiveBaseActivity owner;

    public ImmersiveInjectCallback(ImmersiveBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        owner.inject();
    }
}
