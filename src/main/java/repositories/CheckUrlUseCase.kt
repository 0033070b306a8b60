package repositories

import app.ui.AppUtils
import kotlinx.coroutines.CoroutineScope
import java.nio.charset.StandardCharsets
import android.util.Base64

/**
 * Whether a playlist [url] may be used: one entry of the provider whitelist
 * (AppUtils.getEncodedUrls) contains it, and the URL answers.
 */
class CheckUrlUseCase(
    private val repository: UserRepositoryImpl,
    private val url: String
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Each whitelist entry is Base64 text that must contain [url], ignoring case. An entry
        // that fails to decode counts as no match.
        val listed = AppUtils.getEncodedUrls().any { entry ->
            try {
                String(Base64.decode(entry, 0), StandardCharsets.UTF_8).contains(url, true)
            } catch (e: Exception) {
                false
            }
        }
        if (!listed) return false
        // Any exception from the download, network or otherwise, makes the URL unusable.
        return try {
            repository.dataSource.download(url)
            true
        } catch (e: Exception) {
            false
        }
    }
}
