package repositories

import android.util.Base64
import app.query.StreamDatabase
import app.ui.ActivityThemeHelper
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.EpgListener
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The stored external (XMLTV) programmes of [stream]'s EPG channel (table_epg) that have not
 * ended yet, earliest first, at most [epgLimit]. Empty without a channel id or stored guide.
 */
fun fetchExternalEpg(repository: LocalRepository, epgLimit: Int, stream: StreamDataModel?): ArrayList<EpgListing> =
    fetchExternalEpg(repository.streamDatabase, epgLimit, stream)

/** As above, from [database]'s table_epg. */
fun fetchExternalEpg(database: StreamDatabase, epgLimit: Int, stream: StreamDataModel?): ArrayList<EpgListing> {
    val channelId = stream?.epgChannelId
    // Without an EPG channel id there is nothing to match, so the table is not queried.
    if (channelId.isNullOrEmpty()) return ArrayList()
    val now = System.currentTimeMillis()
    val listings = ArrayList<Pair<Long, EpgListing>>()
    try {
        database.readableDatabase.rawQuery(
            "SELECT title, description, start, stop FROM table_epg WHERE epg_channel_id=?",
            arrayOf(channelId)
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val listing = EpgListing().apply {
                    isExternalEpg = true
                    title = cursor.getString(0)
                    description = cursor.getString(1)
                    externalStartTimeStamp = cursor.getString(2)
                    externalStopTimeStamp = cursor.getString(3)
                }
                // A row whose start or stop can't be read is dropped, not shown without a time.
                val start = externalTime(listing.externalStartTimeStamp) ?: continue
                val stop = externalTime(listing.externalStopTimeStamp) ?: continue
                // Keeps every programme that has not ended, including the one running now.
                if (stop > now) listings.add(start to listing)
            }
        }
    } catch (e: Exception) {
        // No guide imported yet (no table_epg): nothing to show.
        e.printStackTrace()
    }
    // Sorting comes before take, so the limit keeps the earliest starts: a limit of 3 over 10 rows
    // keeps the 3 earliest, whatever order the rows came in.
    return listings.sortedBy { it.first }.take(epgLimit).mapTo(ArrayList()) { it.second }
}

/**
 * Reports the programme running now in [listings] and the one after it to [listener] (on the
 * main thread): names, "start - end" times and how far the current one has run, in percent.
 * External listings carry XMLTV times and plain text, the provider's carry
 * "yyyy-MM-dd HH:mm:ss" times and Base64 text.
 */
suspend fun storeEpg(
    repository: LocalRepository,
    isExternalEpg: Boolean,
    listings: List<EpgListing>,
    listener: EpgListener
) = reportEpg(isExternalEpg, listings, listener)

/** As above, for a caller without a repository (a live row). */
suspend fun reportEpg(isExternalEpg: Boolean, listings: List<EpgListing>, listener: EpgListener) {
    val now = System.currentTimeMillis()
    val timed = listings.mapNotNull { listing ->
        val start = if (isExternalEpg) externalTime(listing.externalStartTimeStamp)
        else ActivityThemeHelper.parseTime(listing.start)?.time
        val stop = if (isExternalEpg) externalTime(listing.externalStopTimeStamp)
        else ActivityThemeHelper.parseTime(listing.end)?.time
        if (start == null || stop == null) null else Triple(start, stop, listing)
    }.sortedBy { it.first }
    // Start is inclusive and stop exclusive, so at a boundary where one programme stops as the
    // next starts, the later one is current.
    val currentIndex = timed.indexOfFirst { now >= it.first && now < it.second }
    // With nothing running now the listener gets no call at all, so it keeps whatever it showed
    // before.
    if (currentIndex == -1) return
    val current = timed[currentIndex]
    // The next listing in start order, even if a gap separates it from the current one.
    val next = timed.getOrNull(currentIndex + 1)
    // Multiplying before dividing keeps whole-number precision: start 10:00, stop 11:00, now 10:15
    // gives 15 min * 100 / 60 min = 25.
    val progress = ((now - current.first) * 100 / (current.second - current.first).coerceAtLeast(1)).toInt()
    withContext(Dispatchers.Main) {
        listener.onProgramName(programText(current.third.title, isExternalEpg))
        listener.onProgramTime(timeRange(current.first, current.second))
        listener.onProgress(progress)
        if (next != null) {
            listener.onNextProgramName(programText(next.third.title, isExternalEpg))
            listener.onNextProgramTime(timeRange(next.first, next.second))
        }
    }
}

private fun timeRange(start: Long, stop: Long): String =
    "${ActivityThemeHelper.formatTime(Date(start))} - ${ActivityThemeHelper.formatTime(Date(stop))}"

/**
 * Provider text is Base64 and external text is plain; null or empty gives "".
 */
private fun programText(value: String?, isExternalEpg: Boolean): String {
    if (value.isNullOrEmpty()) return ""
    if (isExternalEpg) return value
    return try {
        // Text that is not valid Base64 gives "" rather than an error.
        String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8)
    } catch (e: Exception) {
        ""
    }
}

/** An XMLTV time ("yyyyMMddHHmmss +zzzz", the zone optional) or milliseconds; null otherwise. */
private fun externalTime(value: String?): Long? {
    val text = value?.trim()
    if (text.isNullOrEmpty()) return null
    // XMLTV when there are at least 14 characters and either exactly 14 or a space after them (the
    // zone). Any other text is read as a millisecond count.
    val isXmltv = text.length >= 14 && (text.length == 14 || text[14] == ' ')
    if (!isXmltv) return text.toLongOrNull()
    // Without a zone the time is read in the device's default time zone.
    val pattern = if (text.length == 14) "yyyyMMddHHmmss" else "yyyyMMddHHmmss Z"
    return try {
        // A new formatter per call, because a SimpleDateFormat must not be shared across threads.
        // Locale.US keeps the digits independent of the device language.
        SimpleDateFormat(pattern, Locale.US).parse(text)?.time
    } catch (e: Exception) {
        null
    }
}
