package app.mediarepo

import android.content.ContentValues
import app.common.DispatcherProvider
import app.mediadata.MediaDatabase
import app.mediastore.MediaStoreReader
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.models.FolderModel
import java.io.File
import kotlinx.coroutines.withContext
import m5.FileRepository

/**
 * Local media for the file player: the device's files (through [MediaStoreReader]) and the
 * recently played files with their last position (table_media_recent in [MediaDatabase]).
 */
class MediaRepository(
    val database: MediaDatabase,
    val dispatchers: DispatcherProvider,
    val reader: MediaStoreReader
) {

    private fun recentTable() = database.writableDatabase.apply {
        execSQL(
            "CREATE TABLE IF NOT EXISTS table_media_recent (file_id TEXT PRIMARY KEY, " +
                    "type TEXT, position INTEGER)"
        )
    }

    /** Reads the files of one type and keeps them in [FileRepository] for the player's playlist. */
    suspend fun loadFiles(type: String): ArrayList<FileModel> = withContext(dispatchers.io) {
        val files = reader.readFiles(type)
        if (type == "type_audio") FileRepository.audioFiles = files else FileRepository.videoFiles = files
        files
    }

    /** Whether the file with this id was played before. */
    fun isInRecent(id: String): Boolean {
        recentTable().rawQuery("SELECT file_id FROM table_media_recent WHERE file_id=?", arrayOf(id))
            .use { return it.moveToFirst() }
    }

    /** Stores the file as recently played, at this position. */
    suspend fun saveRecent(file: FileModel, type: String, position: Long) = withContext(dispatchers.io) {
        val values = ContentValues().apply {
            put("file_id", file.id ?: "")
            put("type", type)
            put("position", position)
        }
        recentTable().replace("table_media_recent", null, values)
    }

    /** Forgets the file's recent entry, e.g. once it has been played to the end. */
    suspend fun removeRecent(id: String) = withContext(dispatchers.io) {
        recentTable().delete("table_media_recent", "file_id=?", arrayOf(id))
    }

    /** The folders holding files of [type] ("type_video" or "type_audio"), by name. */
    fun getFolders(type: String): ArrayList<FolderModel> {
        val folders = LinkedHashMap<String, FolderModel>()
        for (file in reader.readFiles(type)) {
            val parent = File(file.path ?: continue).parentFile ?: continue
            val folder = folders.getOrPut(parent.path) { FolderModel(parent.name, parent.path, 0) }
            folder.fileCount++
        }
        return ArrayList(folders.values.sortedBy { it.name.lowercase() })
    }
}
