package app.ui.folders

import adapter.FolderAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.category.BaseBindingFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.ActionClickListener
import app.ui2.ClickHandler
import app.ui2.ClickHandler2
import app.ui2.ViewClickDispatcher
import app.databinding.FragmentFoldersBinding
import com.velbevel.hulkxtream.R
import com.velbevel.ndplayer.models.FolderModel
import com.velbevel.ndplayer.viewmodels.AppViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.utils.setGone
import app.utils.setVisible
import sort.SortListener
import preferences.FolderPreferences
import utils.setHasFixedSize

class FoldersFragment : BaseBindingFragment<FragmentFoldersBinding>(FragmentFoldersBinding::inflate) {

// ========================================================================================
// VARIABLES
// ========================================================================================

    private var folders: ArrayList<FolderModel>? = null

    private var adapter: FolderAdapter? = null

    private var contentType: String = "type_video"

    private val viewModel by activityViewModels<AppViewModel>()

// ========================================================================================
// CONSTANTS
// ========================================================================================

    companion object {
        const val SORT_DEFAULT = 0
    }

// ========================================================================================
// SETUP
// ========================================================================================

    /**
     * Shows the search bar and toggles the view type buttons based on the current view type.
     * <p>
     * ## Key Features:
     * - **Search Bar:** Ensures the search bar is initially visible.
     * - **Preference Check:** Retrieves the saved view type ("folderviewtype") from `FolderPreferences.prefs`,
     * defaults to List view (0) if no preference is found.
     * - **Visibility Toggle:**
     * - If List view is active: Shows the "Grid View" button and hides the "List View" button.
     * - If Grid view is active: Shows the "List View" button and hides the "Grid View" button.
     */
    fun updateViewTypeButtons() {
        val includeAppBar = binding.includeAppBar

        includeAppBar.searchBar?.setVisible(true)

        // 0 means list view; any other stored value is treated as grid. A missing preferences
        // object also counts as 0.
        val viewType = FolderPreferences.prefs?.getInt("folderviewtype", 0) ?: 0

        val listViewButton = includeAppBar.listViewButton
        val gridViewButton = includeAppBar.gridViewButton

        // Each view shows the button that switches to the other view, never the one already
        // active.
        if (viewType == 0) {
            gridViewButton?.setVisible(true)
            listViewButton?.setGone(true)
        } else {
            gridViewButton?.setGone(true)
            listViewButton?.setVisible(true)
        }
    }

// ========================================================================================
// LIFECYCLE
// ========================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved state takes precedence; the arguments are only read when there is none
        contentType = if (savedInstanceState != null) {
            // A saved state without a type falls back to video, even if the arguments held another
            // type.
            savedInstanceState.getString("type") ?: "type_video"
        } else {
            arguments?.getString("type") ?: "type_video"
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", contentType)
    }

// ========================================================================================
// CORE LOGIC
// ========================================================================================

    override fun onResume() {
        super.onResume()
        // Folders are reloaded on each resume, so changes made while the fragment was hidden are
        // picked up.
        loadFolders()
    }

// ========================================================================================
// LISTENERS
// ========================================================================================

    /**
     * Sets up click listeners.
     * <p>
     * ## Key Features:
     * - **Buttons:** Attaches click listeners to the app bar buttons.
     * - **Text Filtering:** Implements a `TextWatcher` on the search input field.
     * - **Live Filtering:** On every text change, updates the adapter's filter logic (`adapter.filter.filter()`).
     */
    override fun setupListeners() {
        val includeAppBar = binding.includeAppBar

        includeAppBar.listViewButton.setOnClickListener(FolderClickListener(fragment = this, id = 0))
        includeAppBar.gridViewButton.setOnClickListener(ClickHandler2(19, this))
        includeAppBar.sortButton.setOnClickListener(FolderClickListener(fragment = this, id = 2))
        includeAppBar.searchButton.setOnClickListener(FolderClickListener(fragment = this, id = 3))
        // This listener receives the app bar binding instead of the fragment.
        includeAppBar.clearButton.setOnClickListener(ActionClickListener(19, includeAppBar))
        includeAppBar.backButton?.setOnClickListener(FolderClickListener(fragment = this, id = 1))
        includeAppBar.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val adapterLocal = adapter
                // Text typed before the first folder emission creates an adapter is ignored.
                if (adapterLocal != null) {
                    adapterLocal.filter.filter(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

// ========================================================================================
// OBSERVERS
// ========================================================================================

    /**
     * Observes the folder list from the [AppViewModel] and updates the UI state.
     * <p>
     * ## Key Features:
     * - **Data Assignment:** Updates the local `folders` list with the latest data from the `folders` LiveData.
     * - **Refresh State:** If `swipeRefreshLayout.isRefreshing` is true (triggered by the user), stops the refreshing indicator
     * and shows the "refreshed video successfully" Toast.
     * - **Visibility:** Hides the progress bar and shows either the list or the no-data view.
     * - **Setup View:** Calls `setupRecyclerView()`, which applies the saved view layout (Grid or List).
     */
    override fun observeData() {
        viewModel.folders.observe(viewLifecycleOwner) { data ->
            folders = data
            // Only a user-started refresh leaves the indicator running, so the toast is not shown
            // for loads started from onResume.
            if (binding.swipeRefreshLayout.isRefreshing) {
                binding.swipeRefreshLayout.isRefreshing = false
                Toast.makeText(
                    context,
                    getString(R.string.refreshed_video_sucessfully),
                    Toast.LENGTH_SHORT
                ).show()
            }

            binding.includeProgressBar.progressLayout.setGone(true)

            // Null and empty are treated alike: both show the no-data view and hide the list.
            val hasData = folders.isNullOrEmpty().not()
            binding.recyclerView.setVisible(hasData)
            binding.includeNoData.root.setGone(hasData)

            // Data-dependent setup
            setupRecyclerView()
        }
    }

// ========================================================================================
// UI SETUP
// ========================================================================================

    /**
     * Sets up static views.
     * <p>
     * Sets the App Bar title based on the content type (Videos or Audio), reloads the folders on
     * swipe-to-refresh and updates the view type buttons.
     */
    override fun setupViews() {
        // Any content type other than "type_video" is titled as audio.
        binding.includeAppBar.titleText.text = if (contentType == "type_video") {
            resources.getString(R.string.videos)
        } else {
            getString(R.string.audio)
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadFolders()
        }
        updateViewTypeButtons()
    }

// ========================================================================================
// BUSINESS LOGIC
// ========================================================================================

    /**
     * Initiates the process of fetching folder data.
     * <p>
     * ## Key Features:
     * - **UI Preparation:** Shows the progress bar (`progressLayout.setVisible(true)`) and hides the no-data view (`noDataView.setGone(true)`).
     * - **Loading:** Calls [AppViewModel] to load the folders of the current content type in its view model scope.
     */
    fun loadFolders() {
        // The progress layout stays visible until the folders observer hides it on the next
        // emission.
        binding.includeProgressBar.progressLayout.setVisible(true)

        binding.includeNoData.root.setGone(true)

        viewModel.loadFolders(contentType)
    }

// ========================================================================================
// RECYCLERVIEW
// ========================================================================================

    /**
     * Configures the RecyclerView with the appropriate layout manager (Grid or List) and the data adapter.
     * <p>
     * ## Key Features:
     * - **Layout Type Check:** Retrieves the user's preference ("folderviewtype") from `FolderPreferences`.
     * - **List View Setup:** If preference is List/type == 0, sets up a `LinearLayoutManager`.
     * - **Grid View Setup:** If preference is Grid, calculates the span count based on screen width
     * (`spanCount = (screenWidth / 180dp).toInt() + 1`) to create a responsive grid layout.
     * - **Adapter Setup:** Instantiates and assigns the `FolderAdapter`.
     */
    @SuppressLint("RestrictedApi")
    fun setupRecyclerView() {
        // Skips setup when the fragment is detached and has no context; the adapter then stays as
        // it was.
        context?.let {
            // Read on every call, so a changed view type takes effect the next time the list is
            // rebuilt.
            val type = FolderPreferences.prefs?.getInt("folderviewtype", 0) ?: 0

            if (type == 0) {
                binding.recyclerView?.layoutManager = LinearLayoutManager(
                    it,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            } else {
                val displayMetrics = it.resources.displayMetrics
                val dpiWidth = displayMetrics.widthPixels / displayMetrics.density
                // Width in dp divided by 180; with 360 dp this gives 2, so the grid gets 3 columns
                // after the +1 below.
                val spanCount = (dpiWidth / 180).toInt()
                // The +1 keeps at least one column when the screen is narrower than 180 dp, where
                // spanCount is 0 and GridLayoutManager would reject a span count of 0.
                binding.recyclerView?.layoutManager = GridLayoutManager(context, spanCount + 1)
            }

            binding.recyclerView.setHasFixedSize()
            // A new adapter is built on every call, so any text typed in the search input is not
            // applied to it until the text changes again.
            adapter = FolderAdapter(
                it,
                folders ?: ArrayList(),
                contentType
            )
            binding.recyclerView?.adapter = adapter
        }

    }

// ========================================================================================
// SORTING
// ========================================================================================

    /**
     * Listener implementation for when the sort option is changed on the Folders screen.
     *
     * @param fragment Reference to the [FoldersFragment] instance.
     */
    class FolderSortListener(private val fragment: FoldersFragment) : SortListener {
        /** Saves the new sort type and refreshes the list view. */
        override fun onSortSelected(sortType: Int) {
            FolderPreferences.editor?.putInt("foldersort", sortType)
            // apply() writes asynchronously, so the value is in the editor's preferences before
            // the write reaches disk.
            FolderPreferences.editor?.apply()
            // Rebuilding the list makes a new adapter from the current folders; the saved sort
            // value is read elsewhere.
            fragment.setupRecyclerView()
        }
    }
}
