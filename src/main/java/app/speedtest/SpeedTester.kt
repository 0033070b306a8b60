package app.speedtest

import app.query.AppPrefs
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Server choice of the speed test: reads the list of test servers (nearest first) from the
 * "speed_test_servers_url" setting, the public list by default, pings
 * the first [CANDIDATES] of them and keeps the quickest in [uploadUrl] and [downloadUrl].
 * [finished] turns true once the choice is over, whether or not a server answered.
 */
class SpeedTester : Thread() {

    @JvmField
    @Volatile
    var finished: Boolean = false

    /** Upload address of the chosen server, or null when none answered. */
    @JvmField
    @Volatile
    var uploadUrl: String? = null

    /** Download address of the chosen server, or null when none answered. */
    @JvmField
    @Volatile
    var downloadUrl: String? = null

    override fun run() {
        try {
            val client = OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build()
            // A stored address replaces the default list address.
            val listUrl = AppPrefs.getString("speed_test_servers_url", SERVER_LIST_URL)
            // A missing body counts as an empty list, so no server is chosen.
            val list = client.newCall(Request.Builder().url(listUrl).build()).execute().use { it.body?.string() ?: "" }
            var best: String? = null
            var bestMillis = Long.MAX_VALUE
            // Only the first CANDIDATES matches, in list order, are pinged, one after another.
            for (match in SERVER_URL.findAll(list).take(CANDIDATES)) {
                val url = match.groupValues[1]
                // The probe sits next to the server address: for ".../upload.php" it is
                // ".../latency.txt". A server whose probe fails is skipped.
                val millis = ping(client, url.substringBeforeLast('/') + "/latency.txt") ?: continue
                // Strict less-than keeps the earlier server when two times are equal.
                if (millis < bestMillis) {
                    bestMillis = millis
                    best = url
                }
            }
            if (best != null) {
                uploadUrl = best
                // The download address is the same folder as the upload address, with the test
                // image name appended.
                downloadUrl = best.substringBeforeLast('/') + "/random4000x4000.jpg"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Set in finally so that anyone waiting is released even after an exception.
            finished = true
        }
    }

    /** Milliseconds a small request to [url] takes, or null when it fails. */
    private fun ping(client: OkHttpClient, url: String): Long? {
        val start = System.nanoTime()
        return try {
            // Only a successful answer counts, and the time includes connecting.
            client.newCall(Request.Builder().url(url).build()).execute().use { if (it.isSuccessful) elapsedMillis(start) else null }
        } catch (e: Exception) {
            null
        }
    }

    private companion object {
        const val CANDIDATES = 5
        const val SERVER_LIST_URL = "https://www.speedtest.net/speedtest-servers-static.php"
        /**
         * Captures the url attribute of each server element, up to its closing quote.
         */
        val SERVER_URL = Regex("<server url=\"([^\"]+)\"")
    }
}
