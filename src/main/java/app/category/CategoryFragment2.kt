/*
 * Shows the category list for one content type ("movie", "live", "series" or "playlist"), which
 * onCreate reads from saved state or arguments. setupViews builds the adapter, starts the
 * observers and requests the first load. Each categories emission replaces the local list, and
 * refreshEmptyState then sorts it into the adapter and toggles the no-data layout. onResume drops
 * the cache for this type and redraws whenever the matching DashboardState flag is set, then
 * resets the flag. Delete and rename callbacks from the adapter open dialog jobs in the view
 * model's scope.
 */
package app.category

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.categories.CategoryAdapter2
import app.coroutines.DeletePlaylistDialogJob
import app.coroutines.RenamePlaylistDialogJob
import app.cache.LiveCategoryCacheHolder
import app.cache.MovieCategoryCacheHolder
import app.cache.SeriesCategoryCacheHolder
import app.databinding.FragmentCatBinding
import app.popup.PopUpHelper
import app.ui.DashboardState
import app.ui.loadPlaceholderImage
import app.utils.setVisible
import app.utils.setVisibleIf
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.hulkxtream.R
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import kotlinx.coroutines.launch

class CategoryFragment2 : BaseFragment<FragmentCatBinding>(FragmentCatBinding::inflate),
    CategoryAdapter2.Listener, OnlyCategoryFragment {

    companion object {

        const val PAGE_SIZE = 0
    }

    lateinit var popUpHelper: PopUpHelper
    private var adapter: CategoryAdapter2? = null

    /**
     * Replaced by a fresh list on every view-model emission; refreshEmptyState and
     * onExpandedChanged read it to submit to the adapter and to decide the empty state.
     */
    private var categories = ArrayList<CategoryModel>()

    /**
     * Defaults to "movie", which is also the fallback when neither saved state nor arguments carry
     * a "type" string.
     */
    private var type: String = "movie"

    private val viewModel: StreamCatViewModel by viewModels()

    /**
     * Lazy so getString runs only after the fragment has a context; all four labels are passed to
     * the view model on every loadCategories call.
     */
    private val favoritesLabel by lazy { getString(R.string.favorites) }
    private val uncategorizedLabel by lazy { getString(R.string.uncategories) }
    private val recentLabel by lazy { getString(R.string.recent_watch) }
    private val allLabel by lazy { getString(R.string.all) }


    /**
     * Does nothing once the fragment is detached; otherwise it sorts and submits the current list
     * and shows the no-data layout only when that list is empty.
     */
    fun refreshEmptyState() {
        if (context == null || !isAdded) return

        adapter?.sortAndSubmit(categories)

        binding.noDataLayout.root.setVisible(
            categories.isEmpty()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over arguments, so a recreated fragment keeps the type it was
        // showing; a missing key in either falls back to "movie".
        type = if (savedInstanceState != null) {
            savedInstanceState.getString("type") ?: "movie"
        } else {
            arguments?.getString("type") ?: "movie"
        }
    }

    /**
     * Expanding requests a fresh load. Collapsing only resubmits the list already held and, if
     * that list is empty, shows the no-data layout with its placeholder image.
     */
    override fun onExpandedChanged(expanded: Boolean) {

        if (expanded) {
            loadCategories()
        } else {

            adapter?.sortAndSubmit(categories)

            if (categories.isEmpty()) {
                binding.noDataLayout.root.setVisibleIf(true)
                loadPlaceholderImage(
                    context,
                    binding.noDataLayout.ivNoData
                )
            }
        }
    }

    /* -------------------- RESUME REFRESH -------------------- */

    @SuppressLint("NotifyDataSetChanged")

    override fun onResume() {
        super.onResume()

        binding.adLayout?.visibility = View.GONE
        binding.adLayout2?.visibility = View.GONE

        // Any other type, such as "playlist", skips the refresh check entirely.
        when (type) {

            "movie" -> {
                if (DashboardState.refreshMovieCategories) {

                    // The flag is reset before the cache is dropped, so this runs once per request
                    // until something else sets the flag again.
                    DashboardState.refreshMovieCategories = false

                    MovieCategoryCacheHolder.cachedList = null

                    // Only redraws the rows already held; no new load is requested here.
                    adapter?.notifyDataSetChanged()
                }
            }

            "live" -> {
                if (DashboardState.refreshLiveCategories) {

                    DashboardState.refreshLiveCategories = false

                    LiveCategoryCacheHolder.cachedList = null

                    adapter?.notifyDataSetChanged()
                }
            }

            "series" -> {
                if (DashboardState.refreshSeriesCategories) {

                    DashboardState.refreshSeriesCategories = false

                    SeriesCategoryCacheHolder.cachedList = null

                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /* -------------------- SAVE STATE -------------------- */

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same "type" key that onCreate reads back.
        outState.putString("type", type)
    }

    /* -------------------- ADAPTER CALLBACK -------------------- */


    fun onAdapterAttached() {
        // no-op
    }

    /**
     * The dialog job runs in the view model's scope, not the view's lifecycle scope. The cast
     * requires the fragment's context to be a Hilt FragmentContextWrapper; a null context passes
     * through as null.
     */
    override fun onDelete(categoryModel: CategoryModel) {

        viewModel.viewModelScope.launch {
            DeletePlaylistDialogJob(
                viewModel,
                context = context as FragmentContextWrapper?,
                category = categoryModel
            ).showDialog()
        }
    }

    /**
     * Follows the same pattern as onDelete, opening the rename dialog for the chosen category.
     */
    override fun onRename(categoryModel: CategoryModel) {

        viewModel.viewModelScope.launch {
            RenamePlaylistDialogJob(
                viewModel,
                context = context as FragmentContextWrapper?,
                category = categoryModel
            ).showDialog()
        }
    }

    /* -------------------- OBSERVERS -------------------- */

    override fun observeViewModel() {

        // Both the list and the no-data layout start visible; the first categories emission
        // settles the no-data layout through refreshEmptyState.
        binding.recyclerView.setVisibleIf(true)
        binding.noDataLayout.root.setVisible(true)

        viewModel.categories.observe(viewLifecycleOwner) {

            binding.progressLayout.root.setVisible(false)

            // A null emission leaves this list empty, which makes the no-data layout visible.
            categories = ArrayList()

            if (it != null) {
                categories.addAll(it)
            }

            refreshEmptyState()
        }

        // Every loadingState change requests another load, whatever value it carries.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            loadCategories()
        }
    }

    /* -------------------- SETUP UI -------------------- */

    override fun setupViews() {

        val b = binding
        // Search and sort act only in CategoryFragment, which shares this layout.
        b.ivSearch?.setVisible(false)
        b.ivSort?.setVisible(false)

        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Built only after the view exists; popUpHelper is lateinit, so it must be assigned before
        // this line runs, or reading it throws.
        adapter = CategoryAdapter2(
            requireContext(),
            type = type,
            repository = popUpHelper,
            listener = this@CategoryFragment2
        )
        // Keeps the no-data layout in sync after full-change notifications, such as the
        // notifyDataSetChanged calls in onResume.
        adapter?.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    binding.noDataLayout.root.setVisibleIf(
                        adapter?.itemCount == 0
                    )
                }
            }
        )

        b.recyclerView.adapter = adapter

        observeViewModel()

        loadPlaceholderImage(
            context,
            b.noDataLayout.ivNoData
        )
        val colors: IntArray =
            intArrayOf(
                R.color.colorAccent
            )

        val swipeRefreshLayout: SwipeRefreshLayout = b.swipeRefreshLayout

        swipeRefreshLayout.setColorSchemeResources(*colors)

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(
            R.color.colorWhite
        )

        swipeRefreshLayout.setOnRefreshListener {
        }

        // Pull-to-refresh is disabled only for the playlist type.
        if (type == "playlist") {
            swipeRefreshLayout.setEnabled(false)
        }

        loadCategories()
    }

    /* -------------------- LOAD -------------------- */

    override fun reloadCategories() = loadCategories()

    /**
     * The progress layout stays visible until the categories observer hides it on the next
     * emission.
     */
    private fun loadCategories() {

        binding.progressLayout.root.setVisibleIf(true)

        viewModel.loadCategories(
            type,
            uncategorizedLabel,
            recentLabel,
            favoritesLabel,
            allLabel
        )
    }
}
