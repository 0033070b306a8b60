package app.tasks

import app.category.CategoryFragment

/**
 * The delayed category search of CategoryFragment: when it runs, the fragment's category list is
 * filtered by the text typed. The kind is the search screen's code (4 for categories).
 */
class SearchRunnable(
    val kind: Int,
    private val query: String,
    private val fragment: CategoryFragment
) : Runnable {

    /**
     * Does nothing while the fragment has no adapter or its adapter has no filter.
     */
    override fun run() {
        fragment.adapter?.filter?.filter(query)
    }
}
