/*
 * Forwards the context-available event to the activity's inject(), which itself ignores repeat
 * calls.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EnterInjectCallback implements OnContextAvailableListener {
    public final EnterBaseActivity base;

    public EnterInjectCallback(final EnterBaseActivity base) {
        this.base = base;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.base.inject();
    }
}
