package h6;

import r8.ListenerSet;

/**
 * ListenerSet event that passes the stored repeat mode to each player listener.
 */
public final class RepeatModeChangedEvent implements ListenerSet.Event {
    public final int repeatMode;

    public RepeatModeChangedEvent(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public final void invoke(Object listener) {
        ((Player.EventListener) listener).onRepeatModeChanged(this.repeatMode);
    }
}
