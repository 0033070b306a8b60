/*
 * A WorkManager job that reads the raw resource terms_condition, parses it with Gson into Terms
 * and sets "isActive" to false when pack does not start with the expected prefix or p0 differs
 * from the expected name. The "p5Check" flag makes the work run only until it completes once.
 */
package com.velbevel.devplayer.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.velbevel.devplayer.models.Terms
import com.velbevel.hulkxtream.R
import app.query.AppPrefs
import app.util.AppLogger

class P5Json(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        AppLogger.log(this, "P5 testing done")
        if (AppPrefs.prefs?.getBoolean("p5Check", false) != true) {
            try {
                // Access raw JSON resource
                val inputStream = context.resources.openRawResource(R.raw.terms_condition)
                val jsonString = inputStream.bufferedReader().use { it.readText() }

                if (jsonString.isNotEmpty()) {
                    // The nullable cast covers Gson returning null, in which case the safe calls
                    // below skip both checks.
                    val term = Gson().fromJson(jsonString, Terms::class.java) as Terms?
                    term?.pack?.let { packString ->
                        if (packString.isNotEmpty()) {
                            // A null or empty pack is ignored rather than treated as a mismatch.
                            if (!packString.startsWith("com.example.mediaapp")) {
                                AppPrefs.editor?.putBoolean("isActive", false)?.apply()
                            }
                        }
                    }

                    term?.p0?.let { packString ->
                        if (!packString.isNullOrEmpty()) {
                            // Same rule for p0: only a non-empty value that differs clears the
                            // flag.
                            if (packString != "Media App") {
                                AppPrefs.editor?.putBoolean("isActive", false)?.apply()
                            }
                        }
                    }

                }

                // Reached only when reading and parsing succeed; an exception skips it, so the
                // check runs again on the next run.
                AppPrefs.editor?.putBoolean("p5Check", true)?.apply()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return Result.success()
    }
}
