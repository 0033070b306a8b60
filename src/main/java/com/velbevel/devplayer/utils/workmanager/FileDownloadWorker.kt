/*
 * Hands one file download to the system DownloadManager from a background WorkManager job. doWork
 * reads the url, title, stream_id and container_extension inputs, builds a request with a
 * User-Agent header and a target under the public Downloads folder, queues it and keeps the
 * returned id in downloadId. It then registers a DownloadCompleteReceiver that is given this
 * worker and the manager. The job reports success once the download is queued, not when it
 * finishes.
 */
package com.velbevel.devplayer.utils.workmanager

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velbevel.devplayer.activities.AppActivity
import app.query.AppPrefs.editor
import app.query.AppPrefs.preferences as preference
import receivers.DownloadCompleteReceiver
import app.ui.AppToast
import java.io.File

class FileDownloadWorker(val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    private lateinit var url: String
    private lateinit var title: String
    private var streamId: String? = null
    private lateinit var containerExtension: String
    /**
     * Id returned by DownloadManager.enqueue; it stays 0 until doWork queues the request.
     */
    var downloadId: Long = 0
    private var downloadReceiver: DownloadCompleteReceiver? = null

    init {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (downloadId == id) {
                    Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override suspend fun doWork(): Result {
        // Missing inputs become empty strings instead of failing the job, so an absent url still
        // reaches Uri.parse and the request constructor inside the try.
        url = inputData.getString("url") ?: ""
        title = inputData.getString("title") ?: ""
        if (title.isNotEmpty()) {
            // For example, title "My Movie" with container_extension "mp4" gives the path
            // SampleStream/My_Movie.mp4 under Downloads.
            title = title.replace(" ", "_")
        }
        streamId = inputData.getString("stream_id") ?: ""
        containerExtension = inputData.getString("container_extension") ?: ""

        try {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val request = DownloadManager.Request(Uri.parse(url))
            // Falls back to "Sample Stream" both when the preferences object is null and when the
            // key is unset.
            val userAgent = preference?.getString("userAgent", "Sample Stream")
                ?: "Sample Stream"
            request.addRequestHeader("User-Agent", userAgent)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                ("SampleStream" + File.separator + title + ".$containerExtension")
            )

            downloadId = downloadManager.enqueue(request)
            val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            // The null check registers the receiver at most once per worker instance.
            if (downloadReceiver == null) {
                downloadReceiver = DownloadCompleteReceiver(this, downloadManager)
                context.registerReceiver(downloadReceiver, intentFilter)
            }

            editor?.apply {
                // Set only after enqueue returned, so the flag is never raised for a request that
                // failed to queue.
                putBoolean("isDownloadingProgress", true)
                apply()
            }

            return Result.success()
        } catch (ex: Exception) {
            // Any exception while building or queueing the request shows a toast on the
            // AppActivity instance and fails the work, which WorkManager does not retry.
            AppToast.makeToast(3000, 3, AppActivity.getInstance(), "Error : Sorry we can't Download this video").show()
            return Result.failure()
        }
    }
}
