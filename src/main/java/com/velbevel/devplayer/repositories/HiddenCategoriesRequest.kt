package com.velbevel.devplayer.repositories

import com.velbevel.devplayer.models.CategoryModel
import kotlinx.coroutines.CoroutineScope
import repositories.LocalRepository
import repository.StreamRepository

/**
 * The categories of [type] that parental control hides, the current user's ([allUsers] false)
 * or everyone's.
 */
fun HiddenCategoriesRequest(
    repository: StreamRepository,
    type: String,
    allUsers: Boolean
): suspend CoroutineScope.() -> ArrayList<CategoryModel> = {
    (repository as LocalRepository).parentalControlDatabase.getLockedCategories(type, allUsers)
}
