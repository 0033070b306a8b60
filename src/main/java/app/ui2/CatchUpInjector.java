/*
 * Injects a CatchUpActivity once its Context becomes available. It sets the owner's injected flag
 * first so repeat callbacks return early, then casts the activity's component to the catch-up
 * entry point to fill the activity.
 */
package app.ui2;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.CatchUpActivity;

public final class CatchUpInjector implements OnContextAvailableListener {
    public final CatchUpBaseActivity owner;

    public CatchUpInjector(CatchUpActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        CatchUpBaseActivity owner = this.owner;
        if (owner.injected) {
            return;
        }
        owner.injected = true;
        ((AppUpdateCatchUpCategoryEntryPoint) owner.generatedComponent()).injectCatchUp((CatchUpActivity) owner);
    }
}
