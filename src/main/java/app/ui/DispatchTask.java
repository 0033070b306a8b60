/*
 * Runnable that performs one of two deferred jobs, chosen by kind. With kind 0, first is a message
 * and second an Activity, and it shows a toast built with extra when both are present and the
 * message is non-empty. Any other kind treats first as a ResultDispatcher.EventForwarder and
 * second as a Pair of an Integer and a PeriodId, and it forwards them with extra to the
 * dispatcher's event listener.
 */
package app.ui;

import android.app.Activity;
import android.util.Pair;

import app.player.ResultDispatcher;

import app.source.PlaybackInfo;

public final class DispatchTask implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * Passed on unchanged: as the first argument to ToastHelper.make for kind 0, and as the last
     * argument to onEvent otherwise.
     */
    public final int extra;

    public DispatchTask(int extra, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int extra = this.extra;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                String message = (String) first;
                Activity activity = (Activity) second;
                // A null or empty message, or a null activity, skips the toast without any error.
                if (!(message == null || message.length() == 0)) {
                    if (activity != null && !(message == null || message.length() == 0)) {
                        AppConfig.ToastHelper.make(extra, 1, activity, message).show();
                    }
                }
                break;
            default:
                ResultDispatcher.EventForwarder forwarder = (ResultDispatcher.EventForwarder) first;
                Pair pair = (Pair) second;
                // The pair's elements are cast, so a Pair holding other types fails here with
                // ClassCastException.
                forwarder.this$0.eventListener.onEvent((Integer) pair.first, (PlaybackInfo.PeriodId) pair.second, extra);
                break;
        }
    }
}
