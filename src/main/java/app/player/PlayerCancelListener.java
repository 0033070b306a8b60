/*
 * When a dialog is cancelled, for example by back press or a touch outside, it resumes playback
 * through the controller; a plain dismiss does not trigger it.
 */
package app.player;

import android.content.DialogInterface;

import com.velbevel.devplayer.players.exo.ExoPlayerController;

public final class PlayerCancelListener implements DialogInterface.OnCancelListener {

    public final ExoPlayerController player;
    public PlayerCancelListener(ExoPlayerController exoPlayerActivity) {
        this.player = exoPlayerActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.player.play();
    }
}
