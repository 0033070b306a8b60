package com.velbevel.devplayer.repositories

import com.velbevel.devplayer.models.CategoryModel
import kotlinx.coroutines.CoroutineScope
import repository.StreamRepository

/**
 * The playlist categories of [mTypeLevel], narrowed by [type] ("all": every user's), as the
 * block PlaylistCategoryLoader runs on the io dispatcher.
 */
fun PlaylistCategoriesRequest(
    repository: StreamRepository,
    mTypeLevel: String,
    type: String
): suspend CoroutineScope.() -> ArrayList<CategoryModel> = {
    repository.getCategories(mTypeLevel, type)
}
