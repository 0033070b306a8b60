package com.velbevel.devplayer.repositories

import com.velbevel.devplayer.models.CategoryModel
import kotlinx.coroutines.CoroutineScope
import repositories.LocalRepository
import repository.StreamRepository

/**
 * The stored categories of [mTypeLevel] for the parental control list; with [includeHidden] the
 * categories parental control locks stay in it.
 */
fun ParentalCategoriesRequest(
    repository: StreamRepository,
    mTypeLevel: String,
    type: String,
    includeHidden: Boolean
): suspend CoroutineScope.() -> ArrayList<CategoryModel> = {
    (repository as LocalRepository).streamDatabase.getCategories(mTypeLevel, type, !includeHidden)
}
