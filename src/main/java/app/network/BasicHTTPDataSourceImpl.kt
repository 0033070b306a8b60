package app.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException

/**
 * Calls the account's server API over [client] (AppComponent.createHttpClient, which already
 * carries a [RequestInterceptor] and a [HttpLoggingInterceptor]). Blocking: callers switch to
 * their IO dispatcher first.
 */
class BasicHTTPDataSourceImpl(
    private val client: OkHttpClient,
    val requestInterceptor: RequestInterceptor,
    val loggingInterceptor: HttpLoggingInterceptor
) {
    /**
     * GETs [baseUrl] + "player_api.php" with [query] and returns the body; an answer outside
     * 2xx is an IOException, a malformed [baseUrl] an IllegalArgumentException.
     */
    fun playerApi(baseUrl: String, query: Map<String, String>): String {
        val url = baseUrl.toHttpUrl().newBuilder().addPathSegment("player_api.php")
        // OkHttp encodes each name and value, so callers pass them unescaped. An empty map adds no
        // query.
        query.forEach { (key, value) -> url.addQueryParameter(key, value) }
        // use closes the response on every path, including the IOException thrown below.
        client.newCall(Request.Builder().url(url.build()).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP " + response.code)
            }
            // A response with no body reads as an empty string, not an error.
            return response.body?.string() ?: ""
        }
    }

    /** GETs [url] (a playlist or XMLTV file) and returns the body; an answer outside 2xx is an IOException. */
    fun download(url: String): String {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP " + response.code)
            }
            return response.body?.string() ?: ""
        }
    }
}
