package api

import app.query.AppPrefs
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Retrofit client of the upload server. The base URL saved in the settings ("upload_base_url")
 * wins over the one the caller gives.
 */
class ApiClient private constructor(private val retrofit: Retrofit) {

    fun getService(): ApiService = retrofit.create(ApiService::class.java)

    companion object {
        @JvmStatic
        fun getClient(baseUrl: String): ApiClient {
            // An empty saved URL falls back to the given baseUrl.
            var url = AppPrefs.getString("upload_base_url", "").ifEmpty { baseUrl }
            // Retrofit rejects a base URL without a trailing "/". Adding it lets "host/api" work
            // as well.
            if (!url.endsWith("/")) url += "/"
            // Every getClient call builds a new client, each with 30 second connect and read
            // timeouts.
            val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
            return ApiClient(Retrofit.Builder().baseUrl(url).client(client).build())
        }
    }
}
