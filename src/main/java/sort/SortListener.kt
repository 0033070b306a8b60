package sort

/**
 * Receives the sort order picked in a sort dialog.
 */
interface SortListener {
    /**
     * Called with the code of the order picked in the dialog.
     */
    fun onSortSelected(sortType: Int)
}
