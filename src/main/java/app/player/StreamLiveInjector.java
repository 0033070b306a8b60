/*
 * Implemented by the component that StreamLiveActivityBase casts to when injecting
 * StreamLiveExoIJKPlayerActivity.
 */
package app.player;

import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity;

public interface StreamLiveInjector {
    void inject(StreamLiveExoIJKPlayerActivity playerActivity);
}
