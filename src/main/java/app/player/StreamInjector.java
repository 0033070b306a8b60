/*
 * Implemented by the component that StreamActivityBase casts to when injecting
 * StreamExoIJKPlayerActivity.
 */
package app.player;

import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity;

public interface StreamInjector {
    void inject(StreamExoIJKPlayerActivity exoIJKPlayerActivity);
}
