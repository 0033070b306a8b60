package app.speedtest

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * Upload half of the speed test: posts random data to [url] for at most [durationMillis],
 * keeping the running rate in [currentRate] and the rate over the whole run in [finalRate]
 * (both in Mbit/s).
 */
class UploadTest(private val url: String, private val durationMillis: Long = 15_000L) : Thread() {

    @Volatile
    var currentRate: Double = 0.0

    @JvmField
    @Volatile
    var finalRate: Double = 0.0

    override fun run() {
        val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).build()
        val start = System.nanoTime()
        var bytes = 0L
        // One random 16 KiB chunk is filled once and reused for every write.
        val chunk = ByteArray(16 * 1024).also { Random().nextBytes(it) }
        val body = object : RequestBody() {
            override fun contentType() = "application/octet-stream".toMediaType()

            override fun writeTo(sink: BufferedSink) {
                // Runs while the request body is being sent; the time is checked only between
                // writes.
                while (elapsedMillis(start) < durationMillis) {
                    sink.write(chunk)
                    // Flushing each chunk makes bytes count data pushed to the connection, not
                    // only buffered data.
                    sink.flush()
                    bytes += chunk.size
                    currentRate = mbps(bytes, start)
                }
            }
        }
        try {
            // The response is closed unread, so only the sending time counts.
            client.newCall(Request.Builder().url(url).post(body).build()).execute().close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The rate covers every chunk written, including a run cut short by an error.
            finalRate = mbps(bytes, start)
        }
    }
}
