package app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.helpers.MessageHelper
import app.query.AppPrefs
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Records a live stream into the recording folder for a set time. A broken or early-ended stream
 * is retried (up to 5 attempts in a row, counted in [retryCount]) for the time still left,
 * appending to the same file.
 */
object DownloadManager {

    /** Retries made since the last recording that ended normally. */
    @JvmField
    var retryCount = 0

    private const val MAX_RETRIES = 5
    private const val RETRY_DELAY_MS = 3000L

    private val client by lazy {
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
    }

    @JvmStatic
    fun download(context: Context, fileName: String, durationMillis: Long, url: String) {
        // Retries keep the application context, so a scheduled attempt does not hold the calling
        // screen.
        val appContext = context.applicationContext ?: context
        Thread {
            // Wall-clock start; recording stops once durationMillis has passed, checked between
            // reads.
            val start = System.currentTimeMillis()
            var streamEnded = false
            try {
                val file = File(getRecordingDir(), fileName)
                val request = Request.Builder().url(url)
                    .header("User-Agent", AppPrefs.getString("userAgent", "Hulk xtream"))
                    .build()
                client.newCall(request).execute().use { response ->
                    val body = response.body
                    // A non-2xx answer or a missing body counts as a failed attempt and goes to
                    // the retry path.
                    if (!response.isSuccessful || body == null) throw java.io.IOException("HTTP " + response.code)
                    // Opens in append mode while retrying, so later attempts extend the same file;
                    // the first attempt overwrites it.
                    FileOutputStream(file, retryCount > 0).use { out ->
                        val input = body.byteStream()
                        val buffer = ByteArray(8192)
                        // The limit is checked only between reads, so a stalled read can last up
                        // to the 30 s read timeout.
                        while (System.currentTimeMillis() - start < durationMillis) {
                            val read = input.read(buffer)
                            if (read < 0) {
                                streamEnded = true
                                break
                            }
                            out.write(buffer, 0, read)
                        }
                    }
                }
                // Reaching the time limit counts as success; an early end of stream falls through
                // to a retry.
                if (!streamEnded) {
                    retryCount = 0
                    report(1, "Recording saved: $fileName")
                    return@Thread
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached after an exception or an early end. Remaining is the time not yet recorded:
            // 60_000 ms asked with 45_000 spent leaves 15_000.
            retryLater(appContext, fileName, durationMillis - (System.currentTimeMillis() - start), url, streamEnded)
        }.start()
    }

    /** Shows [message] on the main thread, where messages can be shown. */
    private fun report(type: Int, message: String) {
        Handler(Looper.getMainLooper()).post { MessageHelper.showMessage(3000, type, message) }
    }

    /** Schedules the next attempt for the [remaining] time, or gives up after [MAX_RETRIES]. */
    private fun retryLater(context: Context, fileName: String, remaining: Long, url: String, streamEnded: Boolean) {
        // The count is reset before giving up, so the next recording starts in overwrite mode.
        if (retryCount >= MAX_RETRIES || remaining <= 0) {
            retryCount = 0
            report(3, "Recording stopped: $fileName")
            return
        }
        val name = Ref.ObjectRef<String>()
        name.element = fileName
        // An ended stream and a failed attempt go to different retry tasks.
        val task: Runnable = if (streamEnded) RetryDownloadTaskAlt(context, name, remaining, url)
        else RetryDownloadTask(context, name, remaining, url)
        // Posted on the main thread after a 3 s delay.
        Handler(Looper.getMainLooper()).postDelayed(task, RETRY_DELAY_MS)
    }
}
