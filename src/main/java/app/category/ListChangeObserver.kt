/*
 * Refreshes the fragment's no-data view whenever the observed adapter reports a full change or
 * inserted items.
 */
package app.category

import androidx.recyclerview.widget.RecyclerView

class ListChangeObserver(private val fragment: StreamCategoryFragment) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        fragment.updateNoDataView(true)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        fragment.updateNoDataView(true)
    }
}
