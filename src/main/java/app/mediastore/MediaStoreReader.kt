package app.mediastore

import android.content.ContentResolver
import android.provider.MediaStore

/** Reads the paths of the device's video or audio files from the MediaStore. */
class MediaStoreReader(private val contentResolver: ContentResolver) {

    /** The file paths of [type] ("type_video", anything else is audio). */
    @Suppress("DEPRECATION")
    fun getFilePaths(type: String): ArrayList<String> {
        val uri = if (type == "type_video") MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val paths = ArrayList<String>()
        contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                cursor.getString(0)?.let { paths.add(it) }
            }
        }
        return paths
    }
}
