package app.player;

import android.content.DialogInterface;

import com.velbevel.devplayer.players.exo.ExoPlayerController;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {

    public final ExoPlayerController player;


    public PlayerDismissListener(ExoPlayerController playerActivity) {
        this.player = playerActivity;
    }

    /**
     * Marks the track selection sheet as no longer shown once it is closed by any means, so the
     * next tap opens it again.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.player.setTrackDialogShown(false);
    }
}
