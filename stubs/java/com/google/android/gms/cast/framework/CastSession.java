// Stand-in for com.google.android.gms:play-services-cast-framework's CastSession, which no registry
// here serves: the app only passes it around as the session a cast goes to.
package com.google.android.gms.cast.framework;

/** A session with a Cast receiver. */
public class CastSession extends Session {
}
