// Stand-in for com.google.android.gms:play-services-cast-framework's CastSession, which no registry
// here serves: the session a cast goes to, with the media client that loads items on its receiver.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** A session with a Cast receiver. */
public class CastSession extends Session {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    /** The media control of this session. */
    public RemoteMediaClient getRemoteMediaClient() {
        // Never null here; the library gives null when unconnected.
        return remoteMediaClient;
    }
}
