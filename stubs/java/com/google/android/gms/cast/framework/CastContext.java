// Stand-in for com.google.android.gms:play-services-cast-framework's CastContext, which no registry
// here serves: the shared instance and its session manager, the members the app calls. Without the
// Cast framework no receiver is ever discovered, so no session is ever started.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {

    private static CastContext sharedInstance;

    private final SessionManager sessionManager = new SessionManager();

    /** The one CastContext of the process, made on first use. */
    public static synchronized CastContext getSharedInstance() {
        // The library returns null here until getSharedInstance(Context) has run.
        if (sharedInstance == null) {
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }

    /** The one CastContext of the process; [context] is not needed by the stand-in. */
    public static CastContext getSharedInstance(Context context) {
        return getSharedInstance();
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
