package cache.disk

import ge.b0_2
import ge.h0_2
import ge.m
import ge.n_2
import ge.v_2

/**
 * File system that creates the missing parent directories of a file on the delegate
 * before opening a sink to it.
 */
internal class DirectoryCreatingFileSystem(delegate: v_2) : n_2(delegate) {
    override fun j(file: b0_2): h0_2 {
        val fileSystem: m = b
        // A file with no parent is opened directly, with nothing created.
        file.b()?.let { parent ->
            val missing = rc.g_2<b0_2>()
            // Collects ancestors until e() holds, outermost first: for a/b/c/f with only a passing
            // e(), creates a/b, then a/b/c.
            var current: b0_2? = parent
            while (current != null && !e(current)) {
                missing.addFirst(current)
                current = current.b()
            }
            missing.forEach { directory -> fileSystem.c(directory) }
        }
        return fileSystem.j(file)
    }
}
