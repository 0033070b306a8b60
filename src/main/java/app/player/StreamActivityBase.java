/*
 * Player activity base that injects through StreamInjector. Its final injectMembers override is
 * guarded by streamInjected and casts itself to StreamExoIJKPlayerActivity.
 * StreamActivityCallback, registered in the constructor, calls it when the context becomes
 * available.
 */
package app.player;

import com.velbevel.devplayer.players.exo.BasePlayerActivity;
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity;

public abstract class StreamActivityBase extends BasePlayerActivity {
    public boolean streamInjected;

    public StreamActivityBase() {
        this.streamInjected = false;

        addOnContextAvailableListener(new StreamActivityCallback(this));
    }

    @Override
    public final void injectMembers() {
        if (!this.streamInjected) {
            this.streamInjected = true;
            ((StreamInjector) generatedComponent()).inject((StreamExoIJKPlayerActivity) this);
        }
    }
}
