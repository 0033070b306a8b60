package cache.disk

import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path
import okio.Sink

/**
 * File system that creates the missing parent directories of a file on the delegate
 * before opening a sink to it.
 */
internal class DirectoryCreatingFileSystem(delegate: FileSystem) : ForwardingFileSystem(delegate) {
    override fun sink(file: Path, mustCreate: Boolean): Sink {
        val fileSystem: FileSystem = delegate
        // A file with no parent is opened directly, with nothing created.
        file.parent?.let { parent ->
            val missing = ArrayDeque<Path>()
            // Collects ancestors until exists() holds, outermost first: for a/b/c/f with only a passing
            // exists(), creates a/b, then a/b/c.
            var current: Path? = parent
            while (current != null && !exists(current)) {
                missing.addFirst(current)
                current = current.parent
            }
            missing.forEach { directory -> fileSystem.createDirectory(directory) }
        }
        return fileSystem.sink(file, mustCreate)
    }
}
