package app.coroutines

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.repositories.HiddenCategoriesRequest
import com.velbevel.devplayer.repositories.ParentalCategoriesRequest
import repository.StreamRepository
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

/**
 * Loads the categories for parental control and flags those found in the hidden categories.
 **/
class ParentalCategoryLoader(
    private val viewModel2: StreamCatViewModel,
    private val keyword: String,
    private val parentCategoryId: String,
    private val includeHidden: Boolean
) {

    suspend fun load() {
        val categorySortedList: ArrayList<CategoryModel> = ArrayList()
        (viewModel2.repository as StreamRepository).apply {
            // Categories come back in request order and keep that order; every one is added,
            // whatever isLocked returns for it.
            withContext(
                dispatchers.io,
                ParentalCategoriesRequest(
                    (viewModel2.repository as StreamRepository),
                    keyword,
                    parentCategoryId,
                    includeHidden
                )
            ).let { categoryList ->
                for (categoryItem in categoryList) {

                    (viewModel2.repository  as StreamRepository).apply {
                        // The isLocked result is discarded here, so it does not filter this list.
                        isLocked(categoryItem.categoryId, keyword, keyword)
                    }.let {
                        categorySortedList.add(categoryItem)
                    }
                }

                // "-2" is the id of the entry for streams without a category
                if ((viewModel2.repository  as StreamRepository).isLocked("-2", keyword, keyword)) {
                    // The uncategorised entry "-2" is appended last, and only when isLocked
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
                            (viewModel2.repository    as StreamRepository),
                            keyword, false
                        )
                    )?.let { hiddenCategories ->
                        val categories=categorySortedList
                        // Matching is by categoryId, comparing every hidden entry against every
                        // listed one; a null hidden result leaves all flags as they were.
                        val categories1=hiddenCategories
                        categories1.forEach {a->
                            categories.forEach { b->
                                if(a.categoryId==b.categoryId){
                                    b.locked=true
                                }
                            }
                        }
                    }
                    // The list is published whether or not the hidden lookup returned anything.
                    viewModel2.categories.value = categorySortedList
                }
            }
        }
    }
}
