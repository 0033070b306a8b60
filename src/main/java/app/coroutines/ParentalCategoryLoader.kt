package app.coroutines

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.repositories.HiddenCategoriesRequest
import com.velbevel.devplayer.repositories.ParentalCategoriesRequest
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

/**
 * Loads the categories for parental control and flags those found in the hidden categories.
 **/
class ParentalCategoryLoader(
    private val viewModel: StreamCatViewModel,
    private val keyword: String,
    private val parentCategoryId: String,
    private val includeHidden: Boolean
) {

    suspend fun load() {
        val categorySortedList: ArrayList<CategoryModel> = ArrayList()
        viewModel.repository.apply {
            // Categories come back in request order and keep that order; every one is added,
            // whatever hasStreams returns for it.
            withContext(
                dispatchers.io,
                ParentalCategoriesRequest(
                    viewModel.repository,
                    keyword,
                    parentCategoryId,
                    includeHidden
                )
            ).let { categoryList ->
                for (categoryItem in categoryList) {

                    viewModel.repository.apply {
                        // The hasStreams result is discarded here, so it does not filter this list.
                        hasStreams(categoryItem.categoryId, keyword, keyword)
                    }.let {
                        categorySortedList.add(categoryItem)
                    }
                }

                // "-2" is the id of the entry for streams without a category
                if (viewModel.repository.hasStreams("-2", keyword, keyword)) {
                    // The uncategorised entry "-2" is appended last, and only when hasStreams
                    // reports true for it.
                    val uncategory = CategoryModel().apply {
                        categoryName = "UnCategories"
                        categoryId = "-2"
                    }
                    categorySortedList.add(uncategory)
                }

                // With an empty list the hidden lookup is skipped and categories is never updated,
                // so observers keep the previous value.
                if (categorySortedList.isNotEmpty()) {
                    withContext(
                        dispatchers.io,
                        HiddenCategoriesRequest(
                            viewModel.repository,
                            keyword, false
                        )
                    )?.let { hiddenCategories ->
                        // Matching is by categoryId, comparing every hidden entry against every
                        // listed one; a null hidden result leaves all flags as they were.
                        hiddenCategories.forEach {a->
                            categorySortedList.forEach { b->
                                if(a.categoryId==b.categoryId){
                                    b.locked=true
                                }
                            }
                        }
                    }
                    // The list is published whether or not the hidden lookup returned anything.
                    viewModel.categories.value = categorySortedList
                }
            }
        }
    }
}
