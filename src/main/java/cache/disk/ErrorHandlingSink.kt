package cache.disk

import okio.Buffer
import okio.Sink
import okio.ForwardingSink
import java.io.IOException

/**
 * Forwarding sink that reports the first [IOException] thrown by the delegate to [onError]
 * and afterwards stops forwarding: writes are skipped, flush and close do nothing.
 */
internal class ErrorHandlingSink(
    delegate: Sink,
    private val onError: (IOException) -> Unit,
) : ForwardingSink(delegate) {
    /**
     * Once true it never resets, so onError runs at most once per sink.
     */
    private var hasErrored: Boolean = false

    override fun write(source: Buffer, byteCount: Long) {
        if (hasErrored) {
            // The source is still drained as if written, so the caller sees no failure.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasErrored = true
            onError(e)
        }
    }

    override fun flush() {
        if (hasErrored) return
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrored = true
            onError(e)
        }
    }

    override fun close() {
        if (hasErrored) return
        try {
            super.close()
        } catch (e: IOException) {
            hasErrored = true
            onError(e)
        }
    }
}
