/*
 * Formats file sizes, durations and modification dates for display, and totals a folder's size on
 * disk by walking it recursively.
 */
package app.util

import android.annotation.SuppressLint
import app.ui.toFloatSafe
import app.ui.toIntSafe
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Expects bytes and rounds to two decimals. For example, 5,242,880 gives 5.0 MB; values stay in MB
 * up to 1024 MB, and 1,610,612,736 bytes (1536 MB) gives 1.5 GB.
 */
fun formatSize(fileSize: Float): String {
    val baseSize = 1024f
    val sizeInMB = fileSize / baseSize / baseSize
    return if (sizeInMB > baseSize) {
        val sizeInGB = sizeInMB / baseSize
        "${(Math.round(sizeInGB * 100.0) / 100.0).toFloatSafe()} GB"
    } else {
        "${(Math.round(sizeInMB * 100.0) / 100.0).toFloatSafe()} MB"
    }
}

fun folderSize(directory: File): Long {
    var length = 0L
    if (directory.exists()) {
        // listFiles returns null for a plain file or an unreadable folder, which adds nothing, so
        // a plain file passed in yields 0.
        directory.listFiles()?.forEach { file ->
            length += if (file.isDirectory) folderSize(file) else file.length()
        }
    }
    return length
}

@SuppressLint("DefaultLocale")
fun formatDuration(durationMs: String?): String {
    if (durationMs.isNullOrEmpty()) return ""
    // Takes milliseconds as text. For example, 3,725,000 gives 01:02:05; each part subtracts the
    // next larger unit, so minutes and seconds wrap at 60.
    val duration = durationMs.toIntSafe().toLong()
    return String.format(
        "%02d:%02d:%02d",
        TimeUnit.MILLISECONDS.toHours(duration),
        TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
        TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
    )
}

fun formatDate(filePath: String): String {
    return try {
        val file = File(filePath)
        val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.getDefault())
        // A missing file has a lastModified of 0, so it formats as the epoch in local time rather
        // than failing.
        sdf.format(file.lastModified())
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
