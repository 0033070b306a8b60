/*
 * Under the cache lock, runs two maintenance steps when o is set and p is clear, records each IO
 * failure in its own flag, and returns -1.
 */
package cache.disk

import ge.x_2
import java.io.IOException
import cache.disk.e_2
import td.a_2

class CleanupTask(private val cache: e_2, name: String) : a_2(name, true) {

    override fun a(): Long = synchronized(cache) {
        if (!cache.o || cache.p) {
            return -1
        }

        try {
            cache.R()
        } catch (e: IOException) {
            cache.q = true
        }

        try {
            if (cache.g()) {
                cache.K()
                cache.l = 0
            }
        } catch (e: IOException) {
            cache.r = true
            cache.j = x_2.a(ge.d())
        }

        return -1
    }
}
