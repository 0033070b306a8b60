/*
 * One class implements many unrelated callback interfaces. Each method casts the single target to
 * the type its interface needs and acts on it. An instance works only through the interface that
 * matches its target; any other method throws ClassCastException. The handlers cover analytics
 * forwarding, recording dropped events, activity results, codec scoring, rescheduling transport
 * contexts and player errors.
 */
package app.ui2;

import android.database.Cursor;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import analytics.AnalyticsListener;
import callbacks.Registry;
import com.velbevel.devplayer.activities.MultiUserActivity;
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import events.DroppedEvent;
import mediacodec.CodecInfo;
import mediacodec.CodecUtil;
import persistence.EventStore;
import player.Format;
import scheduling.WorkInitializer;
import sync.SyncGuard;
import transport.TransportContext;
import util.ListenerSet;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class MultiCallback implements androidx.activity.result.a_2, IMediaPlayer.OnErrorListener,
        SyncGuard.CriticalSection, EventStore.Function, ListenerSet.Event,
        com.google.android.exoplayer2.extractor.a_2.d, CodecUtil.ScoreProvider,
        Registry.Callback, NodeVisitor {

    /**
     * Depending on use, an event time, event store, metadata, activity, format, initializer,
     * string builder or player helper.
     */
    public final Object target;

    public MultiCallback(Object target) { this.target = target; }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) target;
        ((AnalyticsListener) listener).onEvent(eventTime);
    }

    /**
     * Consumes the cursor from its current position. Each row supplies a count in column 0 and a
     * source in column 1, which are recorded as dropped for reaching max retries. Returns null.
     */
    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) target;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String source = cursor.getString(1);
            store.recordDropped(count, DroppedEvent.Reason.MAX_RETRIES_REACHED, source);
        }
        return null;
    }

    @Override
    public final long b(long timeUs) {
        return ((FlacStreamMetadata) target).e(timeUs);
    }

    @Override
    public final void c(Object result) {
        MultiUserActivity activity = (MultiUserActivity) target;
        ActivityResult activityResult = (ActivityResult) result;
        // -1 is Activity.RESULT_OK, so users are reloaded only on success; a cancelled result
        // changes nothing.
        if (activityResult.getResultCode() == -1) {
            activity.loadUsers();
        }
    }

    @Override
    public final int getScore(Object position) {
        Format format = (Format) target;
        CodecInfo info = (CodecInfo) position;
        String sampleMimeType = format.sampleMimeType;
        String mimeType = info.mimeType;
        // Scores 1 when the codec's MIME type equals the format's sample type or its alternative
        // and the codec supports the format, otherwise 0. All matching codecs therefore rank
        // equally.
        return (mimeType.equals(sampleMimeType) || mimeType.equals(CodecUtil.getAlternativeMimeType(format)))
                && info.isFormatSupported(format, false) ? 1 : 0;
    }

    @Override
    public final Object execute() {
        WorkInitializer initializer = (WorkInitializer) target;
        // Schedules each context the store reports; an empty list schedules nothing.
        for (TransportContext context : initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public final void head(Node node, int depth) {
        Element.e((StringBuilder) target, node, depth);
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int what, int extra) {
        IJKPlayerHelper activity = (IJKPlayerHelper) target;
        // Logs the error, sets both current and target state to -1, then forwards to the helper's
        // own listener if set. The helper's mediaPlayer is passed on, not mp.
        String message = "Error: " + what + "," + extra;
        Log.d(activity.tag, message);
        activity.currentState = -1;
        activity.targetState = -1;
        activity.updateState(-1);
        IMediaPlayer.OnErrorListener listener = activity.onErrorListener;
        if (listener != null) {
            listener.onError(activity.mediaPlayer, what, extra);
        }
        // Returning true reports the error to the player as handled.
        return true;
    }

    @Override
    public final void tail(Node node, int depth) {
        org.jsoup.select.b_2.a(this, node, depth);
    }
}
