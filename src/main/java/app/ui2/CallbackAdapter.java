/*
 * Packs many small callbacks into one class: each instance holds an id and a target object, and
 * whichever interface method the framework calls casts the target to the type that method needs
 * and forwards to it. Only invoke(Object) reads the id, to choose between player listener and
 * analytics dispatch; the other methods ignore it, so the creator must pair each interface with a
 * matching target or a ClassCastException results. The callbacks cover pull-to-refresh, player
 * events, a recording permission result, cast state, download progress, a store task and jsoup
 * tree traversal.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsCallback;
import binding.Binding;
import cache.CacheFiller;
import app.category.CategoryFragment;
import checks.NullChecks;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.activities.RecordingActivity;
import com.velbevel.devplayer.viewmodels.StreamCatViewModel;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.cast.framework.CastStateListener;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.databinding.FragmentCatBinding;
import download.DownloadJob;
import download.DownloadTask;
import download.FileDownloader;
import listeners.Flags;
import listeners.ListenerGroup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeFilter;
import org.jsoup.select.NodeVisitor;
import player.PlaybackState;
import player.PlayerApi;
import player.PlayerImpl;
import source.SourceLoader;
import sync.SyncRunner;
import tasks.StoreTask;
import app.ui.PermissionHelper;
import views.ViewUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class CallbackAdapter implements CastStateListener, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, SyncRunner.Block, ListenerGroup.DoneEvent, ListenerGroup.Event, CacheFiller.ProgressCallback, SourceLoader.Callback, NodeFilter {
    // Selects which of the shared callbacks this instance performs.
    public final int id;
    /**
     * Receiver of the forwarded call; its runtime type must match the interface method that will
     * be invoked on this instance.
     */
    public final Object target;

    public CallbackAdapter(final int id, final Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        final CategoryFragment fragment = (CategoryFragment) this.target;
        final int defaultValue = CategoryFragment.DEFAULT_VALUE;
        final Context context = fragment.getContext();
        // A null context means the fragment is not attached, so the refresh is dropped.
        if (context != null) {
            final Binding binding = fragment.binding;
            NullChecks.checkNotNull(binding);
            // The spinner is cleared at once rather than after loading, so the swipe only serves
            // to trigger the reload.
            if (((FragmentCatBinding) binding).swipeRefreshLayout.isRefreshing()) {
                final Binding binding1 = fragment.binding;
                NullChecks.checkNotNull(binding1);
                ((FragmentCatBinding) binding1).swipeRefreshLayout.setRefreshing(false);
            }
            final StreamCatViewModel viewModel = (StreamCatViewModel) fragment.viewModel.getValue();
            final String contentType = fragment.contentType;
            // Reloads streams for the fragment's current content type, passing the context as
            // Hilt's fragment context wrapper; any other context type fails the cast.
            viewModel.loadStreams((ViewComponentManager.FragmentContextWrapper) context, contentType);
        }
    }

    @Override
    public final void invoke(final Object o) {
        final int id = this.id;
        final Object target = this.target;
        // Id 5 sends the selection groups of a playback state, id 6 sends metadata, and every
        // other id sends an analytics timing to an AnalyticsCallback; in each case o is the
        // receiving listener.
        switch (id) {
            case 5: {
                final PlaybackState state = (PlaybackState) target;
                final PlayerApi.Listener listener = (PlayerApi.Listener) o;
                final int defaultValue = PlayerImpl.DEFAULT_VALUE;
                listener.onSelectionChanged(state.selection.groups);
                return;
            }
            case 6: {
                final Metadata metadata = (Metadata) target;
                ((PlayerApi.Listener) o).onMetadata(metadata);
                return;
            }
            default: {
                final AnalyticsCallback.Timing timing = (AnalyticsCallback.Timing) target;
                ((AnalyticsCallback) o).onEvent(timing);
                return;
            }
        }
    }

    @Override
    public final void onActivityResult(final Object o) {
        final RecordingActivity activity = (RecordingActivity) this.target;
        final ActivityResult result = (ActivityResult) o;
        final int defaultValue = RecordingActivity.DEFAULT_VALUE;
        // Recordings reload only when the returned screen reported RESULT_OK and the permission
        // check now passes; if either fails the list stays as it is.
        if (result.getResultCode() == -1 && PermissionHelper.hasPermission(activity)) {
            activity.loadRecordings();
        }
    }

    @Override
    public final void onCastStateChanged(final int state) {
        final DashboardActivity activity = (DashboardActivity) this.target;
        final int defaultValue = DashboardActivity.DEFAULT_VALUE;
        // State 1 is CastState.NO_DEVICES_AVAILABLE and hides the cast button; every other state
        // shows it. A null button is skipped in both branches.
        if (state == 1) {
            final MediaRouteButton mediaRouteButton = activity.mediaRouteButton;
            if (mediaRouteButton != null) {
                ViewUtils.hide(mediaRouteButton, true);
            }
        }
        else {
            final MediaRouteButton mediaRouteButton2 = activity.mediaRouteButton;
            if (mediaRouteButton2 != null) {
                ViewUtils.show(mediaRouteButton2, true);
            }
        }
    }

    @Override
    public final void onProgress(final long l, final long l2, final long l3) {
        final DownloadTask.ProgressListener listener = ((FileDownloader) this.target).progressListener;
        // Without a listener the progress update is dropped. With l = 200 and l2 = 50 the percent
        // is 50 * 100.0 / 200 = 25.0, and float division keeps fractions, so 1 of 3 gives about
        // 33.33.
        if (listener != null) {
            // Percentage is -1 when the total length is unknown or zero.
            final float percent = l != -1L && l != 0L ? l2 * 100.0F / l : -1.0F;
            ((DownloadJob.ProgressReporter) listener).onProgress(l, l2, percent);
        }
    }

    @Override
    public final Object execute() {
        // Runs the store task directly on the calling thread and returns its result unchanged.
        return ((StoreTask) this.target).perform();
    }

    @Override
    public final void invoke(final Object o, final Flags flags) {
        final PlayerImpl impl = (PlayerImpl) this.target;
        final PlayerApi.Listener listener = (PlayerApi.Listener) o;
        final int defaultValue = PlayerImpl.DEFAULT_VALUE;
        // The flags are wrapped in a new Events object for each dispatch before they reach the
        // listener.
        listener.onEvents(new PlayerApi.Events(flags));
    }

    /**
     * Both head/tail pairs delegate to static helpers; the filter pair expects an AtomicBoolean
     * target, the visitor pair a Consumer. The visitor pair is a NodeVisitor of its own, since its
     * head and tail differ from the filter's only in return type.
     */
    @Override
    public final NodeFilter.FilterResult head(final Node node, final int depth) {
        return Element.g((AtomicBoolean) this.target, node, depth);
    }

    @Override
    public final NodeFilter.FilterResult tail(final Node node, final int depth) {
        return org.jsoup.select.a_2.a(this, node, depth);
    }

    /**
     * Creates a new visitor on each call; it keeps a reference to this adapter and reads the same
     * target.
     */
    public final NodeVisitor visitor() {
        return new NodeVisitor() {
            @Override
            public final void head(final Node node, final int depth) {
                Node.b((Consumer) target, node, depth);
            }

            @Override
            public final void tail(final Node node, final int depth) {
                org.jsoup.select.b_2.a(CallbackAdapter.this, node, depth);
            }
        };
    }
}
