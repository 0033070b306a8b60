/*
 * When the adapter reports a whole-data change, shows the fragment's progress layout if the
 * adapter is empty and hides it otherwise.
 */
package app.category

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CategoryAdapterObserver(private val fragment: CategoryFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        fragment.binding.progressLayout.root.visibility =
            if (fragment.adapter?.itemCount == 0) View.VISIBLE else View.GONE
    }
}
