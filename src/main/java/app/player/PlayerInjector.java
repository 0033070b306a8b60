/*
 * Implemented by the component that HiltActivity casts to when injecting BasePlayerActivity.
 */
package app.player;

import com.velbevel.devplayer.players.exo.BasePlayerActivity;

public interface PlayerInjector {
    void inject(BasePlayerActivity playerActivity);
}
