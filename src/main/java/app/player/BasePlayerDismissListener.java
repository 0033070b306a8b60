/*
 * On dialog dismissal, however it happens, sets the player's adRequested flag back to false.
 */
package app.player;

import android.content.DialogInterface;

import com.velbevel.devplayer.players.exo.BasePlayerActivity;

public final class BasePlayerDismissListener implements DialogInterface.OnDismissListener {

    public final BasePlayerActivity player;

    public BasePlayerDismissListener(BasePlayerActivity playerBase) {
        this.player = playerBase;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.player.adRequested = false;
    }
}
