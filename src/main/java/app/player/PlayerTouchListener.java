package app.player;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.velbevel.devplayer.players.exo.ExoPlayerController;

import databinding.PlayerControlsBinding;

import app.views.ViewUtils;

import gesture.GestureDetectorCompat;

public final class PlayerTouchListener implements View.OnTouchListener {

    public final ExoPlayerController player;


    public PlayerTouchListener(ExoPlayerController playerActivity) {
        this.player = playerActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ExoPlayerController playerActivity = this.player;
        GestureDetectorCompat gestureDetector = playerActivity.gestureDetectorCompat;
        gestureDetector.a.a.onTouchEvent(motionEvent);
        // Clears any gesture in progress.
        playerActivity.gestureType = -1;
        playerActivity.gestureValue = -1.0f;
        long seekPosition = playerActivity.pendingSeekPosition;
        Handler handler = playerActivity.handler;
        // A pending seek, with a non-negative position, is re-posted immediately; replacing the
        // earlier message keeps at most one queued.
        if (seekPosition >= 0) {
            handler.removeMessages(playerActivity.msgSeekPending);
            handler.sendEmptyMessage(playerActivity.msgSeekPending);
        }
        handler.removeMessages(playerActivity.msgHideViews);
        // Controls are hidden 500 ms after the last touch; each touch restarts this delay.
        handler.sendEmptyMessageDelayed(playerActivity.msgHideViews, 500L);

        // While locked only the lock button is shown, then it is hidden again after 2 seconds.
        if (playerActivity.locked) {
            PlayerControlsBinding playerControlsBinding = playerActivity.playerViews;
            if (playerControlsBinding != null) {
                ImageButton lockButton = playerControlsBinding.lockButton;
                if (lockButton != null) {
                    ViewUtils.setVisible(lockButton, true);
                }
            }
            handler.sendEmptyMessageDelayed(playerActivity.msgHideLock, 2000L);
        }
        return false;
    }
}
