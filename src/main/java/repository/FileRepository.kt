package repository

import com.velbevel.ndplayer.models.FileModel

/**
 * The local media files last read from the device, by type. MediaRepository.getFiles (also run
 * by getFolders) fills them; the file player builds its playlist from them. Null until the first
 * read.
 */
object FileRepository {
    @JvmStatic
    var videoFiles: ArrayList<FileModel>? = null

    @JvmStatic
    var audioFiles: ArrayList<FileModel>? = null
}
