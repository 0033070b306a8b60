package com.velbevel.devplayer.repositories

import com.velbevel.devplayer.models.CategoryModel
import kotlinx.coroutines.CoroutineScope
import repositories.LocalRepository
import repository.StreamRepository

/**
 * The stored categories of [mTypeLevel] for the parental control list; [hideLocked] is
 * getCategories' parental flag, so the lock list (which passes false) keeps the locked categories
 * and can unlock them.
 */
fun ParentalCategoriesRequest(
    repository: StreamRepository,
    mTypeLevel: String,
    type: String,
    hideLocked: Boolean
): suspend CoroutineScope.() -> ArrayList<CategoryModel> = {
    (repository as LocalRepository).streamDatabase.getCategories(mTypeLevel, type, hideLocked)
}
