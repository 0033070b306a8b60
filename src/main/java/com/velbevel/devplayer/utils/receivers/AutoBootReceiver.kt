/*
 * A broadcast receiver that, on user unlock, initializes WorkManager once, recording this in the
 * default preferences file. On boot completion it launches SplashActivity unless "autoBootEnable"
 * in AppPrefs is false.
 */
package com.velbevel.devplayer.utils.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Configuration
import androidx.work.WorkManager
import app.query.AppPrefs
import com.velbevel.devplayer.activities.SplashActivity

class AutoBootReceiver : BroadcastReceiver() {
    override fun onReceive(ctx: Context?, intent: Intent) {
        if (ctx != null) {

            if (intent.action == Intent.ACTION_USER_UNLOCKED){
                // packageName_preferences is the file that
                // PreferenceManager.getDefaultSharedPreferences uses.
                val prefs = ctx.getSharedPreferences("${ctx.packageName}_preferences", Context.MODE_PRIVATE)
                val isInitialized = prefs.getBoolean("is_work_manager_initialized", false)
                if (!isInitialized) {
                    val configuration = Configuration.Builder().build()
                    WorkManager.initialize(ctx, configuration)
                    prefs.edit().putBoolean("is_work_manager_initialized", true).apply()
                }
            }

            val sharedPreferences = ctx.getSharedPreferences(AppPrefs.NAME, Context.MODE_PRIVATE)
            // Defaults to true, so auto-start stays on until the setting is stored as false.
            if (sharedPreferences.getBoolean("autoBootEnable", true)) {
                if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
                    val i = Intent(ctx, SplashActivity::class.java)
                    // A receiver has no task of its own, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    i.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    ctx.startActivity(i)
                }
            }
        }
    }
}
