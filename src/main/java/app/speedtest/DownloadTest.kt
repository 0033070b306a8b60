package app.speedtest

import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Download half of the speed test: reads [url] for at most [durationMillis], keeping the running
 * rate in [currentRate] and the rate over the whole run in [finalRate] (both in Mbit/s).
 */
class DownloadTest(private val url: String, private val durationMillis: Long = 15_000L) : Thread() {

    /**
     * Volatile because the test thread writes these values and other threads read them while the
     * test runs.
     */
    @JvmField
    @Volatile
    var currentRate: Double = 0.0

    @JvmField
    @Volatile
    var finalRate: Double = 0.0

    override fun run() {
        val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build()
        val start = System.nanoTime()
        var bytes = 0L
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val input = response.body?.byteStream() ?: return@use
                val buffer = ByteArray(16 * 1024)
                // The time limit is checked only between reads, so one slow read can run past it
                // by up to the 10 s read timeout.
                while (elapsedMillis(start) < durationMillis) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    bytes += read
                    currentRate = mbps(bytes, start)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Set in finally so that a failed or cut-short run still reports the rate of what
            // arrived.
            finalRate = mbps(bytes, start)
        }
    }
}

/**
 * The nanosecond difference is truncated to whole milliseconds; for example, 1_999_999 ns gives 1.
 */
internal fun elapsedMillis(start: Long): Long = (System.nanoTime() - start) / 1_000_000L

/** Bytes moved since [start] as megabits per second. */
internal fun mbps(bytes: Long, start: Long): Double {
    // For example, 2_000_000 bytes in 2 s is 16_000_000 bits / 1e6 / 2 = 8 Mbit/s. Zero elapsed
    // time gives 0 instead of dividing by zero.
    val seconds = (System.nanoTime() - start) / 1e9
    return if (seconds <= 0.0) 0.0 else bytes * 8 / 1e6 / seconds
}
