/*
 * One class implements several callback interfaces, and each instance is built with a kind number
 * and an owner object. The interface method that gets called decides the job, and invoke, apply
 * and releaseOutputBuffer then branch on kind, where an else branch takes every value not listed.
 * The other methods ignore kind. Each branch casts owner, and usually its argument, to the type it
 * expects, so the kind and owner given at construction must match the interface the instance is
 * registered under. A mismatch shows up only as a ClassCastException when the callback runs.
 */
package app.ui2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.Display
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.category.CategoryFragment
import app.category.OnlyCategoryFragment
import app.category.StreamFragment
import app.databinding.FragmentCatBinding
import captions.CaptionDecoder
import cct.HttpTransportBackend
import com.velbevel.devplayer.activities.DashboardActivity
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer
import com.google.android.exoplayer2.decoder.SimpleDecoderOutputBuffer
import com.google.android.exoplayer2.ext.opus.OpusDecoder
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import encoders.EncodingException
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.function.Consumer
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import json.JsonEncoderContext
import logging.TransportLog
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor
import persistence.LogEventStore
import player.PlaybackController
import player.PlayerImpl
import protocol.LogBatchResponse
import retries.RetryFunction
import text.CaptionGroup
import tracks.TrackParameters
import util.ListenerRegistry
import util.Logger
import video.FrameReleaseHelper

/**
 * Callback shared by several call sites. [kind] selects which of them this
 * instance serves and [owner] holds the object the callback works on.
 */
class DispatchCallback(val kind: Int, val owner: Any?) : ActivityResultCallback<ActivityResult>,
    SwipeRefreshLayout.OnRefreshListener, LogEventStore.StoreFunction<Any?, Any?>,
    ListenerRegistry.Event<Any?>,
    DecoderOutputBuffer.Owner<DecoderOutputBuffer>,
    com.google.android.exoplayer2.source.rtsp.b_2.a_2,
    FrameReleaseHelper.DisplayHelper.Listener,
    RetryFunction<Any?, Any?, Throwable>, NodeVisitor {

    /**
     * Receives one listener per call, which must be a PlaybackController.Listener. Kind 5 forwards
     * track parameters held in owner, kind 6 forwards the current metadata of the player behind
     * the internal listener, and every other kind forwards a caption group.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            5 -> {
                val parameters = owner as TrackParameters
                (listener as PlaybackController.Listener).onTrackParametersChanged(parameters)
            }
            6 -> {
                val componentListener = owner as PlayerImpl.InternalListener
                (listener as PlaybackController.Listener).onMetadataChanged(componentListener.`this$0`.metadata)
            }
            else -> {
                val captions = owner as CaptionGroup
                (listener as PlaybackController.Listener).onCaptions(captions)
            }
        }
    }

    /**
     * Kind 2 performs an HTTP upload and returns an HttpResponse. Kind 3 and every other kind work
     * on a database or a cursor and return null.
     */
    override fun apply(arg: Any?): Any? {
        when (kind) {
            2 -> {
                val backend = owner as HttpTransportBackend
                val request = arg as HttpTransportBackend.HttpRequest
                TransportLog.debug("CctTransportBackend", "Making request to: %s", request.url)
                val connection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms, while the read timeout comes from the
                // backend.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeoutMs
                connection.doOutput = true
                // Redirects are not followed automatically. A 301, 302 or 307 is returned to the
                // caller with its Location URL instead.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.3"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is sent only when the request carries a key.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // Only opening the connection and writing the body are guarded. ConnectException
                // and UnknownHostException are caught before the broader IOException, so a network
                // failure maps to 500 rather than 400. Errors raised later, while reading the
                // status or the body, are not caught here and leave apply as exceptions.
                try {
                    // the request body is written as gzip-compressed JSON
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            val builder = backend.dataEncoder.builder
                            val writer = BufferedWriter(OutputStreamWriter(stream))
                            // The context is built from the backend's encoder configuration, so
                            // the body uses its object encoders, value encoders, fallback encoder
                            // and null-value rule.
                            val context = JsonEncoderContext(
                                writer,
                                builder.objectEncoders,
                                builder.valueEncoders,
                                builder.fallbackEncoder,
                                builder.ignoreNullValues
                            )
                            context.add(request.body)
                            context.finish()
                            // The flush pushes the buffered JSON into the gzip stream before use
                            // closes it, and closing the gzip stream writes its trailer.
                            context.jsonWriter.flush()
                        }
                    }
                } catch (e: ConnectException) {
                    Log.e(TransportLog.tag("CctTransportBackend"), "Couldn't open connection, returning with 500", e)
                    return HttpTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Log.e(TransportLog.tag("CctTransportBackend"), "Couldn't open connection, returning with 500", e)
                    return HttpTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    Log.e(TransportLog.tag("CctTransportBackend"), "Couldn't encode request, returning with 400", e)
                    return HttpTransportBackend.HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    Log.e(TransportLog.tag("CctTransportBackend"), "Couldn't encode request, returning with 400", e)
                    return HttpTransportBackend.HttpResponse(400, null, 0L)
                }
                // Reading the response code completes the request and waits for the status line.
                val responseCode = connection.responseCode
                Log.i(TransportLog.tag("CctTransportBackend"), "Status Code: " + responseCode)
                Log.i(TransportLog.tag("CctTransportBackend"), "Content-Type: " + connection.getHeaderField("Content-Type"))
                Log.i(
                    TransportLog.tag("CctTransportBackend"),
                    "Content-Encoding: " + connection.getHeaderField("Content-Encoding")
                )
                // There are three outcomes: a redirect code returns the Location URL, any other
                // code except 200 returns just the code, and 200 returns the parsed wait time. For
                // example, a 503 yields HttpResponse(503, null, 0).
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return HttpTransportBackend.HttpResponse(responseCode, null, 0L)
                    }
                    connection.inputStream.use { inputStream ->
                        (if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream).use { stream ->
                            val nextRequestMillis =
                                LogBatchResponse.parse(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                            // The wait time parsed from the body becomes the third field, which is
                            // 0 in every other result.
                            return HttpTransportBackend.HttpResponse(responseCode, null, nextRequestMillis)
                        }
                    }
                }
                val headerField = connection.getHeaderField("Location")
                return HttpTransportBackend.HttpResponse(responseCode, URL(headerField), 0L)
            }
            3 -> {
                // Clears every row of log_event_dropped and stamps the global state with the store
                // clock's current time, using two separate statements on the given database. The
                // time is appended directly to the SQL text.
                val store = owner as LogEventStore
                val database = arg as SQLiteDatabase
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now())
                    .execute()
                return null
            }
            else -> {
                // Fills the owner map in place, keyed by the id in column 0. Columns 1 and 2 of
                // each row become one MetadataEntry, and a set is created the first time an id
                // appears. The cursor is read from its current position to the end and is not
                // closed here.
                @Suppress("UNCHECKED_CAST")
                val map = owner as MutableMap<Long, MutableSet<LogEventStore.MetadataEntry>>
                val cursor = arg as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = map[id]
                    if (set == null) {
                        set = HashSet()
                        map[id] = set
                    }
                    set.add(LogEventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)))
                }
                return null
            }
        }
    }

    /**
     * Stops the swipe spinner at once rather than leaving it up during the load, then asks the
     * view model to reload categories for the fragment's stream type. Nothing happens when the
     * fragment has no context.
     */
    override fun onRefresh() {
        val fragment = owner as CategoryFragment
        val context = fragment.context
        if (context != null) {
            if ((fragment.binding!! as FragmentCatBinding).swipeRefreshLayout.isRefreshing) {
                (fragment.binding!! as FragmentCatBinding).swipeRefreshLayout.isRefreshing = false
            }
            val model = fragment.viewModel
            model.loadCategories(context as FragmentContextWrapper, fragment.streamType)
        }
    }

    /**
     * Reloads whatever fragment the dashboard currently shows, but only for result code -1; any
     * other code leaves the screen as it is. A stream fragment is marked as refresh pending before
     * its streams reload.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as DashboardActivity
        if (result.resultCode == -1) {
            val fragment = activity.currentFragment
            if (fragment is StreamFragment) {
                fragment.refreshPending = true
                fragment.reloadStreams()
            } else if (fragment is CategoryFragment) {
                fragment.reloadCategories()
            } else if (fragment is OnlyCategoryFragment) {
                fragment.reloadCategories()
            }
        }
    }

    override fun onDisplayChanged(display: Display?) {
        val helper = owner as FrameReleaseHelper
        if (display != null) {
            // The vsync period in nanoseconds is one second divided by the refresh rate. At 60 Hz
            // that gives 16666666 ns, and the offset becomes 13333332 ns.
            val duration = (1.0E9 / display.refreshRate).toLong()
            helper.vsyncDurationNs = duration
            // offset is 80% of one frame
            helper.vsyncOffsetNs = duration * 80L / 100L
        } else {
            // Without a display, both fields get the same fixed negative value in place of real
            // timings.
            Logger.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            helper.vsyncDurationNs = -9223372036854775807L
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    /**
     * Returns a finished output buffer to the decoder that produced it. Kind 8 delegates to the
     * Opus decoder, and every other kind is treated as a caption buffer.
     */
    override fun releaseOutputBuffer(outputBuffer: DecoderOutputBuffer) {
        when (kind) {
            8 -> (owner as OpusDecoder).j(outputBuffer as SimpleDecoderOutputBuffer)
            else -> {
                val decoder = owner as CaptionDecoder
                val buffer = outputBuffer as CaptionDecoder.CaptionOutputBuffer
                // The buffer is cleared before it rejoins the free list, so its next user starts
                // with empty contents.
                buffer.clear()
                decoder.freeBuffers.add(buffer)
            }
        }
    }

    /**
     * Passes owner as the element consumer, together with the visited node and its depth.
     */
    @Suppress("UNCHECKED_CAST")
    override fun head(node: Node, depth: Int) {
        Element.h(owner as Consumer<Element>, node, depth)
    }

    /**
     * Passes this callback itself, not owner, along with the node and its depth.
     */
    override fun tail(node: Node, depth: Int) {
        org.jsoup.select.b_2.a(this, node, depth)
    }
}
