package app.mediarepo

import android.content.ContentValues
import app.common.DispatcherProvider
import app.mediadata.MediaDatabase
import app.mediastore.MediaStoreReader
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.models.FolderModel
import kotlinx.coroutines.withContext
import repository.FileRepository

/**
 * The device's local media for the file player, grouped by folder, and the recently played files
 * with their last position (table_media_recent in [MediaDatabase]).
 */
class MediaRepository(
    val mediaDatabase: MediaDatabase,
    val dispatchers: DispatcherProvider,
    val mediaStoreReader: MediaStoreReader
) {
    /**
     * The folders holding files of [type] ("type_video" or "type_audio"), in the order their newest
     * file was added (the folders screen orders them by the stored choice). The files read are kept
     * in [FileRepository], where the player builds its playlist from.
     */
    fun getFolders(type: String): ArrayList<FolderModel> {
        val folders = LinkedHashMap<String, FolderModel>()
        for (file in getFiles(type)) {
            // Files with no parent folder are counted in no folder.
            val parentPath = file.folderId ?: continue
            // The LinkedHashMap keeps folders in the order their first file arrives, newest first
            // from the reader.
            val folder = folders.getOrPut(parentPath) { FolderModel(file.folderName ?: "", parentPath, 0) }
            folder.fileCount++
        }
        return ArrayList(folders.values)
    }

    /** Reads the files of [type] and keeps them in [FileRepository]. */
    fun getFiles(type: String): ArrayList<FileModel> {
        val files = mediaStoreReader.readFiles(type)
        // Any type other than "type_video" replaces the audio list.
        if (type == "type_video") FileRepository.videoFiles = files else FileRepository.audioFiles = files
        return files
    }

    /**
     * CREATE TABLE IF NOT EXISTS runs on every access, so the table exists although
     * MediaDatabase.onCreate makes none.
     */
    private fun recentTable() = mediaDatabase.writableDatabase.apply {
        execSQL(
            "CREATE TABLE IF NOT EXISTS table_media_recent (file_id TEXT PRIMARY KEY, " +
                    "type TEXT, position INTEGER)"
        )
    }

    /** Whether the file with this id was played before. */
    fun isInRecent(id: String): Boolean {
        // Unlike saveRecent and removeRecent, this query runs on the caller's thread.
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
        // replace overwrites the row with the same file_id, so each file keeps one entry with its
        // latest position.
        recentTable().replace("table_media_recent", null, values)
    }

    /** Forgets the file's recent entry, e.g. once it has been played to the end. */
    suspend fun removeRecent(id: String) = withContext(dispatchers.io) {
        recentTable().delete("table_media_recent", "file_id=?", arrayOf(id))
    }
}
