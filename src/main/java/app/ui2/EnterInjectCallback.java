package app.ui2;

import contextaware.ContextReadyListener;

/**
 * Delegates to the activity's own inject, which guards against running twice.
 */
public final class EnterInjectCallback implements ContextReadyListener {
    public final EnterBaseActivity base;

    public EnterInjectCallback(final EnterBaseActivity base) {
        this.base = base;
    }

    @Override
    public final void onContextReady() {
        this.base.inject();
    }
}
