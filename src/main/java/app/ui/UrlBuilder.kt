package app.ui

import app.query.AppPrefs
import app.query.LoginPrefs
import com.velbevel.devplayer.models.StreamDataModel

/** Builds stream addresses on the signed-in server (url, username and password of the profile). */
object UrlBuilder {

    /**
     * The live address of [streamId]: url/live/username/password/streamId, ending in the live
     * format chosen in the settings (".ts" while none is chosen).
     */
    @JvmStatic
    fun buildStreamUrl(streamId: String?): String {
        val account = LoginPrefs.preferences
        // Trailing slashes are dropped so a stored url ending in "/" does not give "//live"; with
        // no stored url the address starts at "/live".
        val url = (account?.getString("url", "") ?: "").trimEnd('/')
        val username = account?.getString("username", "") ?: ""
        val password = account?.getString("password", "") ?: ""
        // The stored format is appended as it stands, so it has to carry its own dot, like the
        // ".ts" default.
        val format = AppPrefs.prefs?.getString("live_format", ".ts") ?: ".ts"
        // A null streamId is written into the address as the text "null".
        return "$url/live/$username/$password/$streamId$format"
    }

    /**
     * The archive (timeshift) address of [streamId]'s programme that began at [start] (the
     * server's "yyyy-MM-dd HH:mm:ss") and runs [durationMinutes]:
     * url/timeshift/username/password/duration/yyyy-MM-dd:HH-mm/streamId.ts.
     */
    @JvmStatic
    fun buildArchiveUrl(streamId: String?, start: String, durationMinutes: Long): String {
        val account = LoginPrefs.preferences
        val url = (account?.getString("url", "") ?: "").trimEnd('/')
        val username = account?.getString("username", "") ?: ""
        val password = account?.getString("password", "") ?: ""
        // parse throws ParseException when start does not match "yyyy-MM-dd HH:mm:ss", so the !!
        // below is never reached with null. Both formats use the device's time zone, so the hour
        // is not shifted.
        val time = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(start)
        // The seconds are dropped. A start of "... 21:30:45" gives a begin ending ":21-30".
        val begin = java.text.SimpleDateFormat("yyyy-MM-dd:HH-mm", java.util.Locale.US).format(time!!)
        return "$url/timeshift/$username/$password/$durationMinutes/$begin/$streamId.ts"
    }

    /**
     * The address of [stream] on the server: live channels and radio as [buildStreamUrl], movies
     * and episodes as [buildVodUrl].
     */
    @JvmStatic
    fun buildPlayUrl(stream: StreamDataModel): String = when (stream.streamType) {
        "live", "radio_streams" -> buildStreamUrl(stream.streamId)
        "series" -> buildVodUrl("series", stream.streamId, stream.containerExtension)
        else -> buildVodUrl("movie", stream.streamId, stream.containerExtension)
    }

    /**
     * The address of a movie or episode on the server: url/movie/username/password/streamId.ext
     * ([type] "movie") or url/series/... ([type] "series"), ending in its container extension.
     */
    @JvmStatic
    fun buildVodUrl(type: String, streamId: String?, containerExtension: String?): String {
        val account = LoginPrefs.preferences
        val url = (account?.getString("url", "") ?: "").trimEnd('/')
        val username = account?.getString("username", "") ?: ""
        val password = account?.getString("password", "") ?: ""
        // A missing or empty extension leaves the address ending at streamId, with no trailing
        // dot.
        val extension = if (containerExtension.isNullOrEmpty()) "" else ".$containerExtension"
        return "$url/$type/$username/$password/$streamId$extension"
    }
}
