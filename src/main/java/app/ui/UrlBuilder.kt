package app.ui

import app.query.AppPrefs
import app.query.AppPrefs2

/** Builds stream addresses on the signed-in server (url, username and password of the profile). */
object UrlBuilder {

    /**
     * The live address of [streamId]: url/live/username/password/streamId, ending in the live
     * format chosen in the settings (".ts" while none is chosen).
     */
    @JvmStatic
    fun buildStreamUrl(streamId: String?): String {
        val account = AppPrefs2.preferences
        val url = (account?.getString("url", "") ?: "").trimEnd('/')
        val username = account?.getString("username", "") ?: ""
        val password = account?.getString("password", "") ?: ""
        val format = AppPrefs.prefs?.getString("live_format", ".ts") ?: ".ts"
        return "$url/live/$username/$password/$streamId$format"
    }

    /**
     * The address of a movie or episode on the server: url/movie/username/password/streamId.ext
     * ([type] "movie") or url/series/... ([type] "series"), ending in its container extension.
     */
    @JvmStatic
    fun buildVodUrl(type: String, streamId: String?, containerExtension: String?): String {
        val account = AppPrefs2.preferences
        val url = (account?.getString("url", "") ?: "").trimEnd('/')
        val username = account?.getString("username", "") ?: ""
        val password = account?.getString("password", "") ?: ""
        val extension = if (containerExtension.isNullOrEmpty()) "" else ".$containerExtension"
        return "$url/$type/$username/$password/$streamId$extension"
    }
}
