package app.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Listens to a cast load once: when the receiver reports its status after the load, it stops
 * listening to the client.
 */
public final class CastMediaCallback extends RemoteMediaClient.Callback {
    public final Context context;
    public final RemoteMediaClient client;

    public CastMediaCallback(Context context, RemoteMediaClient client) {
        this.context = context;
        this.client = client;
    }

    /**
     * Unregistering on the first status update makes this a one-shot listener, so later updates
     * never arrive here.
     */
    @Override
    public void onStatusUpdated() {
        client.unregisterCallback(this);
    }
}
