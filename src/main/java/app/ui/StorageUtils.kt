/*
 * Builds the app's external-storage folder paths, creating each directory on demand. It also loads
 * images into views with Glide.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.Environment
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.velbevel.hulkxtream.R

import java.io.File

/**
 * On API 30 and later the folder sits under the public Documents directory, and on earlier
 * versions under the external storage root.
 */
fun getAppFolder(): String {
    val folder: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOCUMENTS
        )
            .path + File.separator + "Hulkxtream"
    } else {
        Environment.getExternalStorageDirectory().toString() + File.separator + "Hulkxtream"
    }

    val appFolder = File(folder)

    if (!appFolder.exists()) {
        // mkdir creates one level only, which is why the subfolder helpers call getAppFolder
        // before making their own directory.
        appFolder.mkdir()
    }

    return folder
}

/**
 * A null or empty name falls back to backup.dev, giving "<app folder>/BackUp/backup.dev".
 */
fun getBackupFile(backupFile: String?): String {
    return buildString {
        append(getBackupDir())
        append(File.separator)
        append(if (backupFile.isNullOrEmpty()) "backup.dev" else backupFile)
    }
}

fun getBackupDir(): String {
    val folder =
        getAppFolder() + File.separator + "BackUp"

    val fileParentPath = File(folder)

    if (!fileParentPath.exists()) {
        fileParentPath.mkdir()
    }

    return folder
}

fun getRecordingDir(): String {
    val folder =
        getAppFolder() + File.separator + "Recording"

    val fileParentPath = File(folder)

    if (!fileParentPath.exists()) {
        fileParentPath.mkdir()
    }

    return folder
}

/**
 * Nothing is loaded unless context, a non-empty URL and the view are all present. thumbnail(0.2F)
 * first shows a copy at 20% of full size while the full image loads.
 */
fun loadImageUrl(context: Context?, imgUrl: String?, imgPoster: ImageView?) {
    try {
        if (context != null && imgUrl?.isNotEmpty() == true &&
            imgPoster != null
        ) {
            Glide.with(context)
                .load(imgUrl)
                .thumbnail(0.2F)
                .into(imgPoster)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * asGif makes Glide decode the placeholder as an animated GIF.
 */
fun loadPlaceholderImage(context: Context?, imgPoster: ImageView?) {
    context?.let {
        try {
            imgPoster?.let {
                Glide.with(context)
                    .asGif()
                    .load(R.drawable.sorrygif)
                    .into(imgPoster)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
