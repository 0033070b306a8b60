/*
 * Passes every touch on the player view to the controller's gesture detector. When the finger
 * lifts, it finishes the gesture: it resets the volume and brightness starting values, fires any
 * pending seek at once, and schedules the controls to hide after 500 ms. While the player is
 * locked, it also shows the lock button and queues its hiding after 2000 ms.
 */
package app.player;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.velbevel.devplayer.players.exo.ExoPlayerController;

import databinding.PlayerViews;

import app.views.ViewUtils;

import androidx.core.view.GestureDetectorCompat;

public final class PlayerTouchListener implements View.OnTouchListener {

    public final ExoPlayerController player;


    public PlayerTouchListener(ExoPlayerController playerActivity) {
        this.player = playerActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ExoPlayerController playerActivity = this.player;
        GestureDetectorCompat gestureDetector = playerActivity.getGestureDetector();
        gestureDetector.onTouchEvent(motionEvent);
        // Only lifting the finger ends the gesture; other events go to the detector alone.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // Both starting values are reset to the sentinel -1 when the finger lifts.
        playerActivity.setVolumeStart(-1);
        playerActivity.setBrightness(-1.0f);
        long seekPosition = playerActivity.getPendingSeekPosition();
        Handler handler = playerActivity.getHandler();
        // A negative pending position means no seek is waiting. Otherwise any queued seek message
        // is dropped and one is sent now, so a single seek runs.
        if (seekPosition >= 0) {
            handler.removeMessages(playerActivity.getMsgSeekPending());
            handler.sendEmptyMessage(playerActivity.getMsgSeekPending());
        }
        // Removing first restarts the 500 ms hide timer instead of stacking a second one.
        handler.removeMessages(playerActivity.getMsgHideViews());
        handler.sendEmptyMessageDelayed(playerActivity.getMsgHideViews(), 500L);

        if (playerActivity.getLocked()) {
            PlayerViews playerControlsBinding = playerActivity.getPlayerViews();
            if (playerControlsBinding != null) {
                ImageButton lockButton = playerControlsBinding.lockButton;
                if (lockButton != null) {
                    ViewUtils.setVisible(lockButton, true);
                }
            }
            // The hide-lock message is queued even when the binding or button is null.
            handler.sendEmptyMessageDelayed(playerActivity.getMsgHideLock(), 2000L);
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
