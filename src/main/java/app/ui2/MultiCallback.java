package app.ui2;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.velbevel.devplayer.activities.MultiUserActivity;
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * One adapter for many single-method callbacks; each method casts target to its own type, so only
 * the method matching the construction site may be called. (Its other callbacks were library ones -
 * analytics, transport, extractor, codec scoring, jsoup - which the libraries serve themselves.)
 */
public final class MultiCallback implements ActivityResultCallback, IMediaPlayer.OnErrorListener {

    public final Object target;

    public MultiCallback(Object target) { this.target = target; }

    @Override
    public final void onActivityResult(Object result) {
        MultiUserActivity activity = (MultiUserActivity) target;
        ActivityResult activityResult = (ActivityResult) result;
        // -1 is the value of Activity.RESULT_OK; users are reloaded only on a successful result.
        if (activityResult.getResultCode() == -1) {
            activity.loadUsers();
        }
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int what, int extra) {
        IJKPlayerHelper activity = (IJKPlayerHelper) target;
        String message = "Error: " + what + "," + extra;
        Log.d(activity.tag, message);
        // State is set to -1 before the external listener is notified, so the listener sees the
        // error state.
        activity.currentState = -1;
        activity.targetState = -1;
        activity.updateState(-1);
        IMediaPlayer.OnErrorListener listener = activity.onErrorListener;
        if (listener != null) {
            listener.onError(activity.mediaPlayer, what, extra);
        }
        // Returning true marks the error as handled.
        return true;
    }
}
