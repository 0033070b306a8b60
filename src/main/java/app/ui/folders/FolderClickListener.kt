package app.ui.folders

import android.view.View
import app.util.showSortAlert
import preferences.FolderPreferences

/**
 * Clicks of the folders app bar: id 0 is the list-view button (saves list view and rebuilds the
 * buttons and the list), id 1 the back button, id 2 the sort button (the sort dialog, stored under
 * foldersort by FolderSortListener), id 3 the search button (shows the search field under the bar).
 */
class FolderClickListener(private val fragment: FoldersFragment, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any id other than 0, 2 and 3, including 1, acts as the back button.
        when (id) {
            0 -> {
                // This is saved before the rebuild, so list view is already stored when the
                // buttons and the list are redrawn.
                FolderPreferences.editor?.putInt("folderviewtype", 0)
                FolderPreferences.editor?.apply()
                fragment.updateViewTypeButtons()
                fragment.setupRecyclerView()
            }

            // The dialog opens on the stored sort. It uses 0 while none is stored or the
            // preferences are not ready.
            2 -> showSortAlert(
                fragment.context,
                FolderPreferences.prefs?.getInt("foldersort", 0) ?: 0,
                FoldersFragment.FolderSortListener(fragment)
            )

            3 -> fragment.binding.includeAppBar.apply {
                // Both views are nullable; if a layout lacks one, that call does nothing.
                searchField?.visibility = View.VISIBLE
                searchInput?.requestFocus()
            }

            else -> fragment.activity?.onBackPressed()
        }
    }
}
