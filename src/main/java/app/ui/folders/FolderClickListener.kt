package app.ui.folders

import android.view.View
import preferences.FolderPreferences

/**
 * Clicks of the folders app bar: id 0 is the list-view button (saves list view and rebuilds the
 * buttons and the list), id 1 the back button.
 */
class FolderClickListener(private val fragment: FoldersFragment, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                FolderPreferences.editor?.putInt("folderviewtype", 0)
                FolderPreferences.editor?.apply()
                fragment.updateViewTypeButtons()
                fragment.setupRecyclerView()
            }

            else -> fragment.activity?.onBackPressed()
        }
    }
}
