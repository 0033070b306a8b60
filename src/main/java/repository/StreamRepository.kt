/*
 * Declares the suspend reads that the browse screens use. They cover categories, streams and
 * stream counts picked by category, type level and type, the recent and recently added streams of
 * a type, and two checks: whether a category is hidden and whether it has any streams.
 * Implementations expose their dispatcher set beside these reads.
 */
package repository

import app.common.DispatcherProvider
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel

/**
 * The categories and streams the browse screens read (StreamCatViewModel and its loaders);
 * repositories.LocalRepository serves them from the stored tables.
 */
interface StreamRepository {
    val dispatchers: DispatcherProvider

    suspend fun getCategories(mTypeLevel: String, type: String?): ArrayList<CategoryModel>

    suspend fun getStreams(categoryId: String?, mTypeLevel: String, type: String?): ArrayList<StreamDataModel>

    suspend fun countStreams(categoryId: String?, mTypeLevel: String, type: String?): Int

    suspend fun getRecentStreams(type: String): ArrayList<StreamDataModel>

    suspend fun countRecentStreams(type: String): Int

    suspend fun getRecentlyAddedStreams(type: String): ArrayList<StreamDataModel>

    suspend fun isCategoryHidden(type: String?, categoryId: String?): Boolean

    suspend fun hasStreams(categoryId: String?, mTypeLevel: String, type: String?): Boolean
}
