/*
 * One click listener class serves two player controls, told apart by an action code fixed at
 * construction.
 */
package app.player;

import android.view.View;

import com.velbevel.devplayer.players.exo.ExoPlayerController;

import popup.PlayerPopup;

public final class PlayerClickListener implements View.OnClickListener {

    public final int action;
    public final ExoPlayerController player;

    public PlayerClickListener(ExoPlayerController playerActivity, int action) {
        this.action = action;
        this.player = playerActivity;
    }

    // Action 0 shows the popup; any other action toggles the lock.
    @Override
    public final void onClick(View view) {
        ExoPlayerController playerActivity = this.player;
        switch (this.action) {
            case 0:
                // getPopup can return null, and then the click does nothing.
                PlayerPopup popup = playerActivity.getPopup();
                if (popup != null) {
                    popup.show();
                }

                return;
            default:
                // Any nonzero code, negative ones included, lands here.
                playerActivity.toggleLock();
                return;
        }
    }
}
