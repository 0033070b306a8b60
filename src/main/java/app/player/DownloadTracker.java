/*
 * Keeps an in-memory map from each download's request URI to its latest Download state, and
 * notifies registered callbacks whenever it changes. The constructor fills the map from the
 * manager's download index. A listener registered on the manager keeps the map current: change
 * events replace entries and removal events delete them. Only change and removal events touch the
 * map or callbacks.
 */
package app.player;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;

import com.google.android.exoplayer2.upstream.DataSource;

import com.google.android.exoplayer2.util.Log;

public final class DownloadTracker {

    public final DataSource.Factory dataSourceFactory;
    /**
     * Keyed by request URI, so two downloads with the same URI keep only the last one put.
     */
    public final HashMap<Uri, Download> downloads;
    /**
     * Copy-on-write, so callbacks can be added or removed while a notification loop is iterating.
     */
    public final CopyOnWriteArraySet<TrackerCallback> listeners;

    public DownloadTracker(Context context, DataSource.Factory dataSourceFactory, DownloadManager downloadManager) {
        this.dataSourceFactory = dataSourceFactory;
        this.listeners = new CopyOnWriteArraySet<>();
        this.downloads = new HashMap<>();
        DownloadIndex downloadIndex = downloadManager.getDownloadIndex();
        DownloadListener downloadListener = new DownloadListener();
        // The listener is registered before the index is read.
        downloadManager.addListener(downloadListener);
        try {
            DownloadCursor downloadCursor = downloadIndex.getDownloads();
            // This mirrors try-with-resources: on any failure the cursor is closed and any close
            // error is attached to the original as suppressed before the original is rethrown.
            try {
                while (true) {
                    if (!downloadCursor.moveToNext()) {
                        break;
                    }
                    Download download = downloadCursor.getDownload();
                    downloads.put(download.request.uri, download);
                }
            } catch (Throwable error) {
                try {
                    downloadCursor.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            downloadCursor.close();
        } catch (IOException e) {
            Log.e("DownloadTracker", "Failed to query downloads", e);
        }
    }

    /**
     * Callbacks receive no detail of which download changed.
     */
    public interface TrackerCallback {
        void onDownloadsChanged();
    }


    /**
     * As an inner class it writes the outer tracker's map; the other manager events are ignored.
     */
    public final class DownloadListener implements DownloadManager.Listener {

        @Override
        public final void onWaitingForRequirementsChanged(DownloadManager manager, boolean state) {
        }

        @Override
        public final void onDownloadRemoved(DownloadManager manager, Download download) {
            // Removes the entry by URI first, then notifies every callback.
            downloads.remove(download.request.uri);
            Iterator<TrackerCallback> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onDownloadsChanged();
            }
        }

        @Override
        public final void onDownloadChanged(DownloadManager manager, Download download, Exception finalException) {
            // Stores the newest state, replacing any entry for the URI; finalException is not
            // inspected.
            downloads.put(download.request.uri, download);
            Iterator<TrackerCallback> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onDownloadsChanged();
            }
        }

        @Override
        public final void onInitialized(DownloadManager manager) {
        }

        @Override
        public final void onIdle(DownloadManager manager) {
        }

        @Override
        public final void onDownloadsPausedChanged(DownloadManager manager, boolean downloadsPaused) {
        }

        @Override
        public final void onRequirementsStateChanged(DownloadManager manager, Requirements requirements, int notMetRequirements) {
        }
    }
}
