package app.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat

/**
 * Whether the app may read and write the recordings folder: all-files access from Android 11,
 * the storage permission below it.
 */
object PermissionHelper {

    @JvmStatic
    fun hasPermission(activity: Activity): Boolean {
        // From Android 11 only all-files access counts; the write permission is not checked there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        }
    }
}
