/*
 * Queries the MediaStore for video or audio and turns each row that has a file path into a
 * FileModel; readFiles returns that list, which is empty when the query yields no cursor.
 */
package app.mediastore

import android.content.ContentResolver
import android.provider.MediaStore
import com.velbevel.ndplayer.models.FileModel
import java.io.File
import java.util.Locale

/** Reads the paths of the device's video or audio files from the MediaStore. */
class MediaStoreReader(private val contentResolver: ContentResolver) {

    /**
     * The files of [type] ("type_video", anything else is audio) with their id, name, folder, size
     * and duration, newest first.
     */
    @Suppress("DEPRECATION")
    fun readFiles(type: String): ArrayList<FileModel> {
        val fileType = if (type == "type_video") "type_video" else "type_audio"
        val uri = if (type == "type_video") MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // Columns are read by index below, so this order is fixed: 0 id, 1 name, 2 path, 3 size in
        // bytes, 4 duration.
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            "duration"
        )
        val files = ArrayList<FileModel>()
        contentResolver.query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Rows without a path are skipped; a path with no parent directory leaves
                    // folderId and folderName null.
                    val path = cursor.getString(2) ?: continue
                    val folder = File(path).parentFile
                    files.add(FileModel().apply {
                        id = cursor.getString(0)
                        name = cursor.getString(1)
                        this.path = path
                        folderId = folder?.path
                        folderName = folder?.name
                        this.type = fileType
                        // Bytes are shown as megabytes to two places, e.g. 5,242,880 bytes /
                        // 1,048,576 gives "5.00 MB".
                        length = String.format(Locale.US, "%.2f MB", cursor.getLong(3) / (1024.0 * 1024.0))
                        duration = cursor.getString(4)
                    })
                }
            }
        return files
    }
}
