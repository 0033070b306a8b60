// Stand-in for ijkplayer's example widget FileMediaDataSource (never published): serves a local
// file's bytes to the player through IMediaDataSource.
package render

import tv.danmaku.ijk.media.player.misc.IMediaDataSource
import java.io.File
import java.io.RandomAccessFile

class FileMediaDataSource(file: File) : IMediaDataSource {
    private var file: RandomAccessFile? = RandomAccessFile(file, "r")
    private val size: Long = this.file!!.length()

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        val f = file ?: return -1
        if (f.filePointer != position) f.seek(position)
        if (size == 0) return 0
        return f.read(buffer, offset, size)
    }

    override fun getSize(): Long = size

    override fun close() {
        file?.close()
        file = null
    }
}
