/*
 * Handles download-finished broadcasts for one FileDownloadWorker. It queries DownloadManager for
 * that download's status, toasts the result, clears the in-progress flag in AppPrefs and
 * unregisters itself.
 */
package receivers

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.query.AppPrefs
import com.velbevel.devplayer.utils.workmanager.FileDownloadWorker

/**
 * Watches for the end of the worker's download: reports whether it completed, clears
 * "isDownloadingProgress" and unregisters itself. Other downloads are ignored.
 */
class DownloadCompleteReceiver(
    private val worker: FileDownloadWorker,
    private val downloadManager: DownloadManager
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        // The broadcast arrives for every finished download, so ids other than the worker's are
        // dropped here.
        if (id != worker.downloadId) return
        var completed = false
        // The query may return null; use closes the cursor on every path.
        downloadManager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
            if (cursor.moveToFirst()) {
                // If no row is found, completed stays false, so a vanished download is reported as
                // failed.
                val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                completed = status == DownloadManager.STATUS_SUCCESSFUL
            }
        }
        Toast.makeText(context, if (completed) "Download Completed" else "Download Failed", Toast.LENGTH_SHORT).show()
        AppPrefs.editor?.apply {
            putBoolean("isDownloadingProgress", false)
            apply()
        }
        // Unregistering a receiver that is not registered, for example on a repeated broadcast,
        // throws IllegalArgumentException, which is caught and logged here.
        try {
            context.applicationContext.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
