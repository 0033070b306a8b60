// Stand-in for com.google.android.gms:play-services-cast-framework's SessionManager, which no
// registry here serves: it holds the session in progress, which only the Cast framework could
// start, so it stays null here.
package com.google.android.gms.cast.framework;

import androidx.annotation.Nullable;

public class SessionManager {

    @Nullable
    private Session currentSession;

    /** The session in progress, or null when none is. */
    @Nullable
    public Session getCurrentSession() {
        return currentSession;
    }
}
