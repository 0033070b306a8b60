package cache.disk

import java.io.IOException
import cache.disk.e_2

/**
 * Callback that marks the cache as having had an IO failure.
 */
internal class FaultFlagSetter(
    private val cache: e_2,
) : (IOException) -> Unit {
    override fun invoke(e: IOException) {
        rd.l_2.a_5
        // Only the flag is recorded; the exception itself is dropped.
        cache.m = true
    }
}
