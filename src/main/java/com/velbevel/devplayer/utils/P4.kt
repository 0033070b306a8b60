/*
 * A WorkManager job that, until "isP4Checked" is stored, sets "isActive" to false when either
 * AppUtils.isGenuineApp() or DialogUtils.isAppKeyValid() returns false.
 */
package com.velbevel.devplayer.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.query.AppPrefs
import app.ui.AppUtils
import app.ui.DialogUtils
import app.util.AppLogger

class P4(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        AppLogger.log(this, "P4 testing done")

        if (AppPrefs.prefs?.getBoolean("isP4Checked", false) != true) {

            if (!AppUtils.isGenuineApp()) {

                AppPrefs.editor?.putBoolean("isActive", false)?.apply()
            }

            if (!DialogUtils.isAppKeyValid()) {
                AppPrefs.editor?.putBoolean("isActive", false)?.apply()
            }

            // Set after both checks whatever their results, so later runs skip them.
            AppPrefs.editor?.putBoolean("isP4Checked", true)?.apply()
        }

        return Result.success()
    }

}
