package app.player;

import android.content.DialogInterface;

import com.velbevel.devplayer.players.exo.ExoPlayerController;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {

    public final ExoPlayerController player;


    public PlayerDismissListener(ExoPlayerController playerActivity) {
        this.player = playerActivity;
    }

    /**
     * Marks picture-in-picture as no longer started once the dialog is closed by any means.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ExoPlayerController playerActivity = this.player;
        playerActivity.pipStarted = false;
    }
}
