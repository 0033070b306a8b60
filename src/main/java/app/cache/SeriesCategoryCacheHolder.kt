package app.cache

import com.velbevel.devplayer.models.CategoryModel

/**
 * The series categories last loaded, kept in memory so the category screen opens without asking the
 * database again. Null means not loaded (or dropped after a change); cachedList and clearCache
 * reach the same list.
 */
object SeriesCategoryCacheHolder {
    @JvmField
    var cache: ArrayList<CategoryModel>? = null

    var cachedList: ArrayList<CategoryModel>?
        get() = cache
        set(value) {
            cache = value
        }

    /**
     * Once cleared, the next reader sees null and must load again.
     */
    @JvmStatic
    fun clearCache() {
        cache = null
    }
}
