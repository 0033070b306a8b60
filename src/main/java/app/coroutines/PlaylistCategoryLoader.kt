package app.coroutines

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.repositories.PlaylistCategoriesRequest
import repository.StreamRepository
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class PlaylistCategoryLoader(
    private val viewModel2: StreamCatViewModel
) {

    suspend fun load() {

        val categorySortedList: ArrayList<CategoryModel> = ArrayList()
        // The "playlist_category" and "all" arguments are passed to the request as they stand; the
        // list is fetched on the io dispatcher.
        val categoryList = withContext((viewModel2.repository  as StreamRepository).dispatchers.io,
            PlaylistCategoriesRequest((viewModel2.repository  as StreamRepository) ,"playlist_category","all")
        )
            for (categoryItem in categoryList) {
                // Only categories for which isLocked returns true are kept, in fetch order; none
                // kept publishes an empty list.
                if ((viewModel2.repository    as StreamRepository).isLocked(categoryItem.categoryId,"playlist","playlist")) {
                    categorySortedList.add(categoryItem)
                }
            }
            viewModel2.categoryList.value = categorySortedList



    }


}
