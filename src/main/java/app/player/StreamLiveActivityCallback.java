/*
 * Calls injectMembers on a StreamLiveActivityBase once its context is available; the activity
 * registers it in its constructor and guards against repeated runs.
 */
package app.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class StreamLiveActivityCallback implements OnContextAvailableListener {

    public final StreamLiveActivityBase activity;

    public StreamLiveActivityCallback(StreamLiveActivityBase base) {
        this.activity = base;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectMembers();
    }
}
