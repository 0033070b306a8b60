package app.mediastore

import android.content.ContentResolver
import android.provider.MediaStore
import java.util.Locale
import com.velbevel.ndplayer.models.FileModel
import java.io.File

/** Reads the device's video or audio files from the MediaStore. */
class MediaStoreReader(private val contentResolver: ContentResolver) {

    /** The files of one type ("type_audio", any other value means video), newest first. */
    fun readFiles(type: String): ArrayList<FileModel> {
        val files = ArrayList<FileModel>()
        val uri = if (type == "type_audio") {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            "duration"
        )
        contentResolver.query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    val path = cursor.getString(2) ?: continue
                    val folder = File(path).parentFile
                    files.add(FileModel().apply {
                        id = cursor.getString(0)
                        name = cursor.getString(1)
                        this.path = path
                        folderId = folder?.absolutePath
                        folderName = folder?.name
                        this.type = if (type == "type_audio") "type_audio" else "type_video"
                        length = String.format(Locale.US, "%.2f MB", cursor.getLong(3) / (1024.0 * 1024.0))
                        duration = cursor.getString(4)
                    })
                }
            }
        return files
    }
}
