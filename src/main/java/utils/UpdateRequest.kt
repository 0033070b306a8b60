package utils

import app.query.AppPrefs
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.Callable

/**
 * The app-update check: reads the latest version name (plain text) from the update address saved
 * in the settings ("app_update_url"). Without an address, or on a failed answer, it throws, so
 * the check reports an error rather than a result.
 */
class UpdateRequest : Callable<String> {

    override fun call(): String {
        val url = AppPrefs.getString("app_update_url", "")
        // Throwing sends the check to onError instead of reporting an empty version.
        if (url.isEmpty()) throw IOException("No update address is set")
        val request = Request.Builder().url(url).build()
        // execute blocks until the answer comes, so this must run off the main thread, where
        // Android forbids network access.
        OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Update check failed: HTTP " + response.code)
            // Surrounding whitespace and line breaks are trimmed; an empty or missing body fails
            // the check.
            val version = response.body?.string()?.trim().orEmpty()
            if (version.isEmpty()) throw IOException("Update check gave no version")
            return version
        }
    }
}
