package repositories

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.CoroutineScope

/**
 * Downloads the #EXTM3U playlist at [url] and stores it as the signed-in profile's content: each
 * group-title becomes a category of its entries' type and each entry a stream (tvg-id as EPG
 * channel, tvg-name or the title as name, tvg-logo as icon, the entry's URL as stream id). An
 * entry under /movie/ is a movie, under /series/ a series, any other a live channel. The answer
 * is the number of streams read, or the failure of the download.
 */
class ValidateM3uUseCase(
    private val repository: UserRepositoryImpl,
    private val url: String,
    private val name: String
) : suspend (CoroutineScope) -> ResultState<Int> {

    override suspend fun invoke(scope: CoroutineScope): ResultState<Int> {
        // A failed download returns before anything stored is deleted.
        val text = try {
            repository.dataSource.download(url)
        } catch (e: Exception) {
            return ResultState.Failure(e)
        }
        val categories = ArrayList<CategoryModel>()
        val streams = HashMap<String, ArrayList<StreamDataModel>>()
        var attributes: Map<String, String>? = null
        var title = ""
        text.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.forEach { line ->
            if (line.startsWith("#EXTINF", true)) {
                // Attribute names are lowercased and values kept as written, so tvg-ID and tvg-id
                // both read as "tvg-id".
                attributes = ATTRIBUTE.findAll(line).associate { it.groupValues[1].lowercase() to it.groupValues[2] }
                // A title from an unquoted comma inside a value would be wrong, so titleStart
                // skips quoted text.
                title = line.substring(titleStart(line)).trim()
            } else if (!line.startsWith("#")) {
                val attrs = attributes ?: emptyMap()
                val type = when {
                    // /movie/ is checked first, so a url containing both paths counts as a movie.
                    line.contains("/movie/") -> "movie"
                    line.contains("/series/") -> "series"
                    else -> "live"
                }
                val group = attrs["group-title"].orEmpty()
                // A category is matched by name and type, so one group-title used for live and
                // movie entries gives two categories. Ids count up from 1 in order of creation.
                val category = if (group.isEmpty()) null else
                    categories.firstOrNull { it.categoryName == group && it.categoryType == type }
                        ?: CategoryModel().also {
                            it.categoryId = (categories.size + 1).toString()
                            it.categoryName = group
                            it.categoryType = type
                            categories.add(it)
                        }
                val list = streams.getOrPut(type) { ArrayList() }
                list.add(StreamDataModel().also {
                    // Numbers count up from 1 within each type.
                    it.num = list.size + 1
                    // The title after the comma wins; tvg-name is used only when it is empty.
                    it.name = title.ifEmpty { attrs["tvg-name"].orEmpty() }
                    it.streamType = type
                    it.streamId = line
                    it.seriesId = line
                    it.streamIcon = attrs["tvg-logo"]
                    it.epgChannelId = attrs["tvg-id"]
                    it.categoryId = category?.categoryId
                    it.categoryName = category?.categoryName
                })
                // Cleared so a url line without its own #EXTINF gets no attributes or title.
                attributes = null
                title = ""
            }
        }
        val database = repository.streamDatabase
        val db = database.writableDatabase
        // All stored categories and the live, movie and series tables are cleared even when the
        // playlist gave no streams, which then stores nothing and answers 0.
        db.delete("table_categories", null, null)
        streams.keys.plus(listOf("live", "movie", "series")).forEach {
            db.delete(app.query.QueryBuilder.getTableName(it), null, null)
        }
        database.addAllCategories("xtream code m3u", categories, false)
        streams.forEach { (type, list) -> database.addAllStreamData(type, list, false) }
        return ResultState.Success(streams.values.sumOf { it.size })
    }

    /** The title follows the first comma outside the quoted attribute values. */
    private fun titleStart(line: String): Int {
        var quoted = false
        line.forEachIndexed { i, c ->
            if (c == '"') quoted = !quoted
            if (c == ',' && !quoted) return i + 1
        }
        return line.length
    }

    private companion object {
        val ATTRIBUTE = Regex("([A-Za-z0-9-]+)=\"([^\"]*)\"")
    }
}
