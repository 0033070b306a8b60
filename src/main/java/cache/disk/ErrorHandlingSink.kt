package cache.disk

import ge.e_2
import ge.h0_2
import ge.o_2
import java.io.IOException

/**
 * Forwarding sink that reports the first [IOException] thrown by the delegate to [onError]
 * and afterwards stops forwarding: writes are skipped, flush and close do nothing.
 */
internal class ErrorHandlingSink(
    delegate: h0_2,
    private val onError: (IOException) -> Unit,
) : o_2(delegate) {
    /**
     * Once true it never resets, so onError runs at most once per sink.
     */
    private var hasErrored: Boolean = false

    override fun a0(source: e_2, byteCount: Long) {
        if (hasErrored) {
            // The source is still drained as if written, so the caller sees no failure.
            source.skip(byteCount)
            return
        }
        try {
            super.a0(source, byteCount)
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
