package download

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider

/**
 * The detail screens' handle on offline downloads: the download index database (as
 * AppComponents.getDatabaseProvider gives it) and the context the downloads run in.
 */
class DownloadHelper(
    val downloadDatabase: DatabaseProvider,
    val context: Context
)
