/*
 * Player activity base that injects through StreamLiveInjector. Its final injectMembers override
 * is guarded by liveInjected and casts itself to StreamLiveExoIJKPlayerActivity.
 * StreamLiveActivityCallback, registered in the constructor, calls it when the context becomes
 * available.
 */
package app.player;

import com.velbevel.devplayer.players.exo.BasePlayerActivity;
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity;

public abstract class StreamLiveActivityBase extends BasePlayerActivity {
    public boolean liveInjected;

    public StreamLiveActivityBase() {
        this.liveInjected = false;

        addOnContextAvailableListener(new StreamLiveActivityCallback(this));
    }

    @Override
    public final void injectMembers() {
        if (!this.liveInjected) {
            this.liveInjected = true;
            ((StreamLiveInjector) generatedComponent()).inject((StreamLiveExoIJKPlayerActivity) this);
        }
    }
}
