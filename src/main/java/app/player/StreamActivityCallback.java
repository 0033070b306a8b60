/*
 * Calls injectMembers on a StreamActivityBase once its context is available; the activity
 * registers it in its constructor and guards against repeated runs.
 */
package app.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class StreamActivityCallback implements OnContextAvailableListener {

    public final StreamActivityBase activity;

    public StreamActivityCallback(StreamActivityBase base) {
        this.activity = base;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectMembers();
    }
}
