package app.player;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import offline.DefaultDownloadIndex;
import offline.Download;
import offline.DownloadManager;
import offline.WritableDownloadIndex;

import upstream.DataSource;

import util.Log;

/**
 * Mirrors the download index in memory, keyed by request URI, and notifies callbacks when entries
 * change or are removed.
 */
public final class DownloadTracker {

    public final DataSource.Factory dataSourceFactory;
    public final HashMap<Uri, Download> downloads;
    public final CopyOnWriteArraySet<TrackerCallback> listeners;

    public DownloadTracker(Context context, DataSource.Factory dataSourceFactory, DownloadManager downloadManager) {
        context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
        this.listeners = new CopyOnWriteArraySet<>();
        this.downloads = new HashMap<>();
        // Assumes the manager's index is a DefaultDownloadIndex; any other implementation fails
        // the cast below.
        WritableDownloadIndex downloadIndex = downloadManager.downloadIndex;
        DownloadListener downloadListener = new DownloadListener();
        // The listener is attached before the initial load, so updates arriving during loading are
        // also applied.
        downloadManager.listeners.add(downloadListener);
        try {
            // An empty state array selects downloads in every state.
            DefaultDownloadIndex.DownloadCursorImpl downloadCursor = ((DefaultDownloadIndex) downloadIndex).getDownloads(new int[0]);
            try {
                while (true) {
                    Cursor cursor = downloadCursor.cursor;
                    // Advances one row from the current position; the cursor starts before the
                    // first row, so every row is visited.
                    if (!cursor.moveToPosition(cursor.getPosition() + 1)) {
                        break;
                    }
                    Download download = DefaultDownloadIndex.getDownloadForCurrentRow(downloadCursor.cursor);
                    // A later row with the same URI replaces the earlier entry.
                    downloads.put(download.request.uri, download);
                }
            } catch (Throwable error) {
                try {
                    downloadCursor.close();
                } catch (Throwable closeError) {
                    // The original failure is rethrown with any close failure attached, rather
                    // than lost.
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            downloadCursor.close();
        } catch (IOException e) {
            Log.h("DownloadTracker", "Failed to query downloads", e);
        }
    }

    public interface TrackerCallback {
        void onDownloadsChanged();
    }


    public final class DownloadListener implements DownloadManager.Listener {

        @Override
        public final void a(DownloadManager manager, boolean state) {
        }

        @Override
        public final void b(Download download) {
            // Callbacks fire after the map is updated, so they see the new state.
            downloads.remove(download.request.uri);
            Iterator<TrackerCallback> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onDownloadsChanged();
            }
        }

        @Override
        public final void c(Download download) {
            downloads.put(download.request.uri, download);
            Iterator<TrackerCallback> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onDownloadsChanged();
            }
        }

        @Override
        public final void d() {
        }

        @Override
        public final void e(DownloadManager manager) {
        }

        @Override
        public final void f() {
        }

        @Override
        public final void g() {
        }
    }
}
