// Stand-in for com.google.android.gms:play-services-cast-framework's Session, which no registry
// here serves: a session with a receiver device, connected or not.
package com.google.android.gms.cast.framework;

public abstract class Session {

    private boolean connected;

    /** Whether the session is connected to its receiver. */
    public boolean isConnected() {
        // Never set, so always false.
        return connected;
    }
}
