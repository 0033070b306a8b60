/*
 * A WorkManager job that decodes each Base64 entry from AppUtils.getDefaultList() as UTF-8 text
 * and sets "isActive" to false in AppPrefs at the first entry whose text lacks "acme". Errors are
 * printed and the job still returns success, so WorkManager never retries it.
 */
package com.velbevel.devplayer.utils

import android.content.Context
import android.util.Base64
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.query.AppPrefs
import app.ui.AppUtils
import debuglog.DebugLogger
import app.util.AppLogger

class P3(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        AppLogger.log(this, "P3 testing done")
        try {
            val appUtils = AppUtils.getDefaultList()
            if (appUtils.isNotEmpty()) {
                for (item in appUtils) {
                    val decodedValue = try {
                        val decodedBytes = Base64.decode(item, Base64.DEFAULT)
                        String(decodedBytes, Charsets.UTF_8)
                    } catch (e: Exception) {
                        // A decode failure gives an empty string, which cannot contain "acme", so
                        // a bad entry also clears the flag.
                        e.printStackTrace()
                        ""
                    }
                    if (!decodedValue.contains("acme")) {
                        AppPrefs.editor?.putBoolean("isActive", false)?.apply()
                        // Stops at the first mismatch, so entries after it are never checked.
                        break
                    } else {
                        DebugLogger.log("p3", "matched")
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return Result.success()
    }

}
