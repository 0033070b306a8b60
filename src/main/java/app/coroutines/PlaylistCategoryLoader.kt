/*
 * Builds the playlist category list for a StreamCatViewModel: fetches categories on the
 * repository's IO dispatcher, then keeps those that report streams and publishes them to
 * categoryList.
 */
package app.coroutines

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.repositories.PlaylistCategoriesRequest
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class PlaylistCategoryLoader(
    private val viewModel: StreamCatViewModel
) {

    suspend fun load() {

        val categorySortedList: ArrayList<CategoryModel> = ArrayList()
        // The request object is passed as the withContext block, so it runs on the IO dispatcher
        // and its return value becomes categoryList.
        val categoryList = withContext(viewModel.repository.dispatchers.io,
            PlaylistCategoriesRequest(viewModel.repository,"playlist_category","all")
        )
            // The hasStreams checks run after withContext returns, on the caller's dispatcher.
            for (categoryItem in categoryList) {
                // Only categories for which hasStreams returns true are kept, in fetch order; none
                // kept publishes an empty list.
                if (viewModel.repository.hasStreams(categoryItem.categoryId,"playlist","playlist")) {
                    categorySortedList.add(categoryItem)
                }
            }
            // The list is assigned once after the loop, so observers get one complete update.
            viewModel.categoryList.value = categorySortedList



    }


}
