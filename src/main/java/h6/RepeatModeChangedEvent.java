/*
 * ListenerSet event that delivers a stored repeat mode to each Player.Listener through
 * onRepeatModeChanged.
 */
package h6;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class RepeatModeChangedEvent implements ListenerSet.Event<Player.Listener> {
    /**
     * Player repeat mode, passed through unchanged.
     */
    public final int repeatMode;

    public RepeatModeChangedEvent(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public final void invoke(Player.Listener listener) {
        listener.onRepeatModeChanged(this.repeatMode);
    }
}
