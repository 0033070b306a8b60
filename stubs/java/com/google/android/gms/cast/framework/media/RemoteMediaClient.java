// Stand-in for com.google.android.gms:play-services-cast-framework's RemoteMediaClient, which no
// registry here serves: the media control of a Cast session. It keeps the registered callbacks;
// without the Cast framework there is no receiver to send a load request to, so a load makes the
// request's item the current one and tells the callbacks that the status changed.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {

    /** Told when the receiver's media status changes. */
    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();

    public void registerCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    private MediaInfo mediaInfo;

    /** The item loaded last, or null before any load. */
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** Loads [request]; the registered callbacks hear of the new status. */
    public void load(MediaLoadRequestData request) {
        mediaInfo = request.getMediaInfo();
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
        }
    }
}
