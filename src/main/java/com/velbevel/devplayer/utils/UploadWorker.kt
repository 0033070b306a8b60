/*
 * A WorkManager job that builds an ApiService for a Firestore REST base URL and queues an
 * asynchronous getDocument call, whose response ApiCallback handles.
 */
package com.velbevel.devplayer.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ApiClient
import api.ApiService
import app.query.AppPrefs
import app.ui.ApiCallback

class UploadWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        try {
            val apiService =
                ApiClient.getClient("https://firestore.googleapis.com/v1/projects//databases/(default)/documents/")
                    .getService() as ApiService?
            apiService?.getDocument("")
                ?.enqueue(ApiCallback())
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Only a failure while building or queuing the request clears "statusChecked"; the job
            // returns success either way.
            AppPrefs.editor?.putBoolean("statusChecked", false)?.apply()
        }

        return Result.success()
    }
}
