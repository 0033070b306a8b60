package repositories

import app.query.QueryBuilder
import app.query.StreamDatabase
import com.velbevel.devplayer.models.StreamDataModel

/**
 * The stored streams of [type] ("live", "movie", "series" ...) with the id [streamId]; a row
 * without a container extension takes [containerExtension]. Empty while stream reads are off.
 */
fun fetchStream(
    repository: LocalRepository,
    streamId: String?,
    type: String,
    containerExtension: String?
): List<StreamDataModel> {
    val items = ArrayList<StreamDataModel>()
    // While writeEnabled is off the database is not touched and the list is empty.
    if (!repository.streamDatabase.writeEnabled) return items
    try {
        repository.streamDatabase.readableDatabase.rawQuery(
            "SELECT * FROM ${QueryBuilder.getTableName(type)} WHERE stream_id=?", arrayOf(streamId ?: "")
        ).use { c ->
            while (c.moveToNext()) {
                items.add(StreamDatabase.readStreamModel(c, type).apply {
                    // The stored extension wins; the argument only fills an empty one.
                    if (this.containerExtension.isNullOrEmpty()) this.containerExtension = containerExtension
                })
            }
        }
    } catch (e: Exception) {
        // On a failed query the rows read so far are returned.
        e.printStackTrace()
    }
    return items
}
