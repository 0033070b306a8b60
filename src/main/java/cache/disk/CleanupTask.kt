package cache.disk

import java.io.IOException
import cache.disk.e_2
import okhttp3.internal.concurrent.Task
import okio.blackholeSink
import okio.buffer

class CleanupTask(private val cache: e_2, name: String) : Task(name, true) {

    /**
     * Runs while holding the cache's monitor and returns -1 on every path.
     */
    override fun runOnce(): Long = synchronized(cache) {
        if (!cache.o || cache.p) {
            return -1
        }

        // A failure in R() only sets q; the second step still runs.
        try {
            cache.R()
        } catch (e: IOException) {
            cache.q = true
        }

        try {
            if (cache.g()) {
                cache.K()
                // l is reset only after K() completes without throwing.
                cache.l = 0
            }
        } catch (e: IOException) {
            cache.r = true
            cache.j = blackholeSink().buffer()
        }

        return -1
    }
}
