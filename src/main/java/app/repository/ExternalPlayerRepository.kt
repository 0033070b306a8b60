/*
 * Reads and writes table_external_player by package name, and finds installed apps that can open
 * video as candidates to add. Each method does its SQLite or package-manager work synchronously on
 * the calling thread.
 */
package app.repository

import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import app.common.DispatcherProvider
import app.query.ExternalPlayerDatabase
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import kotlinx.coroutines.CoroutineDispatcher

/** The external players the user added (ExternalPlayerDatabase). */
class ExternalPlayerRepository(
    val externalPlayerDatabase: ExternalPlayerDatabase,
    val dispatchers: DispatcherProvider
) {
    /** The dispatcher the database and package-manager work runs on. */
    val dispatcher: CoroutineDispatcher get() = dispatchers.io

    /**
     * True when at least one row has this package. The table does not make package_name unique, so
     * this check is what keeps an app from being added twice.
     */
    fun isExternalPlayerExists(packageName: String): Boolean =
        externalPlayerDatabase.readableDatabase.rawQuery(
            "SELECT id FROM table_external_player WHERE package_name = ?", arrayOf(packageName)
        ).use { it.count > 0 }

    fun addExternalPlayer(appName: String?, packageName: String) {
        val values = ContentValues()
        values.put("app_name", appName)
        values.put("package_name", packageName)
        externalPlayerDatabase.writableDatabase.insert("table_external_player", null, values)
    }

    fun getExternalPlayerList(): ArrayList<ExternalPlayerModelClass> {
        val players = ArrayList<ExternalPlayerModelClass>()
        externalPlayerDatabase.readableDatabase.rawQuery(
            "SELECT app_name, package_name FROM table_external_player ORDER BY id", null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                players.add(ExternalPlayerModelClass().apply {
                    appName = cursor.getString(0)
                    packageName = cursor.getString(1)
                })
            }
        }
        return players
    }

    fun removeExternalPlayer(packageName: String) {
        // Deletes every row with this package name, so any duplicate rows are removed together.
        externalPlayerDatabase.writableDatabase.delete(
            "table_external_player", "package_name = ?", arrayOf(packageName)
        )
    }

    /** The installed apps that can play a video stream, each listed once. */
    fun getInstalledPlayer(packageManager: PackageManager): ArrayList<ApplicationInfo> {
        // A view intent for an http URI with any video type matches the apps that declare they
        // open video streams. The URI only needs its scheme for matching.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://"), "video/*")
        val apps = ArrayList<ApplicationInfo>()
        for (info in packageManager.queryIntentActivities(intent, 0)) {
            val app = info.activityInfo?.applicationInfo ?: continue
            // An app with several matching activities returns one result for each, and the
            // packageName check keeps only the first.
            if (apps.none { it.packageName == app.packageName }) apps.add(app)
        }
        return apps
    }
}
