/*
 * Forwards the context-available event to the owning movie detail activity, which then runs its
 * injection.
 */
package app.ui2;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class MovieDetailInjectCallback implements OnContextAvailableListener {

    public final MovieDetailActivityBase owner;

    public MovieDetailInjectCallback(MovieDetailActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The callback has no guard of its own and calls inject each time the event is delivered.
        owner.inject();
    }
}
