package app.mediarepo

import app.common.DispatcherProvider
import app.mediadata.MediaDatabase
import app.mediastore.MediaStoreReader
import com.velbevel.ndplayer.models.FolderModel
import java.io.File

/** The device's local media for the file player, grouped by folder. */
class MediaRepository(
    val mediaDatabase: MediaDatabase,
    val dispatchers: DispatcherProvider,
    val mediaStoreReader: MediaStoreReader
) {
    /** The folders holding files of [type] ("type_video" or "type_audio"), by name. */
    fun getFolders(type: String): ArrayList<FolderModel> {
        val folders = LinkedHashMap<String, FolderModel>()
        for (path in mediaStoreReader.getFilePaths(type)) {
            val parent = File(path).parentFile ?: continue
            val folder = folders.getOrPut(parent.path) { FolderModel(parent.name, parent.path, 0) }
            folder.fileCount++
        }
        return ArrayList(folders.values.sortedBy { it.name.lowercase() })
    }
}
