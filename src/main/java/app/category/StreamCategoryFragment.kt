/*
 * Shows streams of one type (movie by default, live or radio otherwise) beside a filterable
 * category list, and reloads the streams whenever a category is chosen. setupViews wires the app
 * bar, picks the layout, attaches observers and calls loadInitialData. Category results select a
 * category and call loadStreams. Stream results replace allStreams and rebuild the adapter.
 * allStreams keeps the full list, so search can filter it through the view model's movieStreams or
 * liveStreams. For live streams, the "liveItemType" pref chooses between a LiveStreamAdapter
 * (value 1) and the grid StreamAdapter.
 */
package app.category

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.query.AppPrefs
import app.ui.AppUtils
import app.ui.loadPlaceholderImage
import app.extensions.ClickUtils
import app.views.ViewUtils
import app.coroutines.SearchStreamsCoroutine
import app.categories.FilterableCategoryAdapter
import app.categories.StreamAdapter
import app.live.LiveStreamAdapter
import app.ui2.ActionClickListener
import app.ui2.ClickListener
import app.ui2.ViewClickDispatcher
import app.ui2.ClickHandler
import app.databinding.StreamLayoutBinding
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.hulkxtream.R
import app.popup.PopUpHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StreamCategoryFragment :
    StreamCategoryBaseFragment<StreamLayoutBinding>(), StreamFragment {

    @Inject
    lateinit var popUpHelper: PopUpHelper
    /**
     * Category whose streams are shown. It comes from the "model" argument, otherwise from the
     * first loaded category, and setCategory replaces it.
     */
    @JvmField var selectedCategory: CategoryModel? = null
    @JvmField var categories: ArrayList<CategoryModel>? = null
    @JvmField var streamAdapter: StreamAdapter? = null
    @JvmField var isLoaded = false
    @JvmField var liveAdapter: LiveStreamAdapter? = null
    @JvmField var handler: Handler? = null
    @JvmField var searchRunnable: Runnable? = null
    @JvmField var gridLayoutManager: GridLayoutManager? = null
    @JvmField var categoryAdapter: FilterableCategoryAdapter? = null
    @JvmField var isActionSearch = false
    @JvmField var isFromActivity = false
    /**
     * Passed to the next loadStreams call and then cleared; other code reaches it as
     * refreshPending.
     */
    @JvmField var firstLoad = false
    /**
     * Full result of the last stream load. Search filters from this list, and a blank query posts
     * it back unchanged.
     */
    @JvmField var allStreams: ArrayList<StreamDataModel> = arrayListOf()
    @JvmField var streamType: String = ""
    val viewModel: StreamCatViewModel by viewModels()
    /**
     * True shows the side category panel and the cross icon. setupViews reads it from the
     * "isStreamSmallView" pref.
     */
    @JvmField var isSmallView = true
    /**
     * False only for live streams with liveItemType 1. It chooses between the width-based grid and
     * a 1- or 2-column layout.
     */
    @JvmField var isGridView = true

    /**
     * Lazy because getString needs an attached context; the labels are passed to loadCategories.
     */
    private val favoritesLabel: String by lazy { getString(R.string.favorites) }
    private val uncategorizedLabel: String by lazy { getString(R.string.uncategories) }
    private val recentLabel: String by lazy { getString(R.string.recent_watch) }
    private val allLabel: String by lazy { getString(R.string.all) }

    companion object {
        // A blank query restores the complete list; otherwise the view model filters it
        @JvmStatic
        fun filterStreams(fragment: StreamCategoryFragment, searchValue: String) {
            // Same test as setupAdapter, so the full or filtered list goes to whichever adapter
            // setupAdapter built: liveStreams for the live list and movieStreams in every other
            // case.
            val isLiveList = fragment.streamType == "live" &&
                    (AppPrefs.sharedPreferences?.getInt("liveItemType", 1) ?: 1) == 1
            // Before any streams have loaded, search does nothing.
            if (fragment.allStreams.isNotEmpty()) {
                if (searchValue.isBlank()) {
                    if (isLiveList) {
                        fragment.viewModel.liveStreams.postValue(fragment.allStreams)
                    } else {
                        fragment.viewModel.movieStreams.postValue(fragment.allStreams)
                    }
                } else {
                    val model = fragment.viewModel
                    // The coroutine gets the full list, so each filter starts from all streams
                    // rather than from the previous result.
                    val completeList = fragment.allStreams
                    model.viewModelScope.launch {
                        SearchStreamsCoroutine(model, searchValue, completeList, isLiveList)
                    }
                }
            }
        }

        @JvmStatic
        fun setupCategoryRecycler(fragment: StreamCategoryFragment) {
            // With no categories loaded, the category list is left untouched.
            if (!fragment.categories.isNullOrEmpty()) {
                fragment.binding.recyclerViewCategories?.let {
                    it.layoutManager = LinearLayoutManager(
                        fragment.requireContext(), RecyclerView.VERTICAL, false
                    )
                }
                fragment.categoryAdapter = FilterableCategoryAdapter(
                    fragment.categories!!, fragment.requireContext(), fragment.streamType,
                    fragment.selectedCategory, CategorySelectListener(fragment), true
                )
                fragment.binding.recyclerViewCategories?.adapter = fragment.categoryAdapter
                // Scrolls to the item whose categoryId matches the selected one. If ids repeat,
                // each match scrolls again, so the last one wins.
                fragment.categories?.forEachIndexed { index, category ->
                    val selected = fragment.selectedCategory
                    if (selected != null && selected.categoryId == category.categoryId) {
                        fragment.binding.recyclerViewCategories?.scrollToPosition(index)
                    }
                }
            }
        }
    }

    // ------------------ Lifecycle ------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        streamType = savedInstanceState?.getString("type") ?: "movie"
        // Android 13 and above use the typed getParcelable; older releases use the untyped one.
        selectedCategory = if (AppUtils.isAndroid13OrAbove()) {
            arguments?.getParcelable("model", CategoryModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("model")
        }
        // A passed category decides the type and takes precedence over the "type" argument; either
        // way "movie" is the fallback.
        streamType = if (selectedCategory == null) {
            arguments?.getString("type") ?: "movie"
        } else {
            selectedCategory?.type ?: "movie"
        }

        isFromActivity = arguments?.getBoolean("is_from_activity", false) ?: false
        isActionSearch = arguments?.getBoolean("action_search", false) ?: false
    }

    override fun onResume() {
        super.onResume()
        // Both ad containers are hidden again each time the fragment resumes.
        binding.rlAds?.visibility = View.GONE
        binding.rlAds2?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun setupListeners() {
    }

    /**
     * In small view the side-menu icon becomes a cross and the side categories show; otherwise the
     * menu icon shows and the panel hides. For radio the panel is never toggled here.
     */
    fun updateSearchIcon() {
        val icon = if (isSmallView) R.drawable.ic_cross else R.drawable.ic_menu_unselected

        context?.let {
            binding.appbar.ivSideMenu?.setImageDrawable(ContextCompat.getDrawable(it, icon))
        }

        if (streamType != "radio") {
            binding.sideCategories?.let { ViewUtils.setVisible(it, isSmallView) }
        }
    }

    override fun observeData() {
        // When no category is selected yet, the first one is chosen. setCategory then starts
        // loading its streams before the category list is rebuilt.
        viewModel.categories.observe(viewLifecycleOwner) { data ->
            this@StreamCategoryFragment.categories = data
            if (!categories.isNullOrEmpty()) {
                if (selectedCategory == null) selectedCategory = categories!![0]
                setCategory(selectedCategory)
            }
            setupCategoryRecycler(this)
            // Empty categories hide the stream list, the filter button and the side panel.
            setContentVisible(!categories.isNullOrEmpty())
            // A selected category keeps the progress shown until its streams arrive.
            if (categories.isNullOrEmpty()) ViewUtils.hide(binding.progressBar.progressLayout, true)
        }

        // A null result keeps the previous allStreams but still hides the progress and rebuilds
        // the adapter.
        viewModel.streams.observe(viewLifecycleOwner) { data ->
            data?.let { allStreams = it }
            ViewUtils.hide(binding.progressBar.progressLayout, true)
            setupAdapter()
        }

        // Filtered lists from filterStreams go into the existing adapter without rebuilding it.
        viewModel.movieStreams.observe(viewLifecycleOwner) { data ->
            streamAdapter?.setCategories(data)
        }

        viewModel.liveStreams.observe(viewLifecycleOwner) { data ->
            liveAdapter?.setCategories(data)
        }
    }

    override fun setupViews() {
        val ap = binding.appbar

        // When opened from an activity, the back button shows while home and header hide.
        ViewUtils.setVisible(ap.ivBack, isFromActivity)
        ap.ivHome?.let { ViewUtils.hide(it, isFromActivity) }
        ap.headerView?.let { ViewUtils.hide(it, isFromActivity) }

        val isRadio = streamType == "radio"

        // Radio has no category list, so the side menu, filter and side panel are hidden and a
        // fixed title is shown.
        if (isRadio) {
            ap.ivSideMenu?.let { ViewUtils.hide(it, true) }
            ViewUtils.hide(ap.filterView, true)
            binding.sideCategories?.let { ViewUtils.hide(it, true) }
            ap.tvTitle.apply { text = getString(R.string.radio); visibility = View.VISIBLE }
        } else {
            ap.ivSideMenu?.visibility = View.VISIBLE
            ViewUtils.hide(ap.tvTitle, true)
        }

        ap.filterView.setOnClickListener(LiveFilterClickListener(this, 0))
        ap.optionsView.setOnClickListener(ActionClickListener(9, this))

        // A missing preference defaults to small view.
        isSmallView =
            AppPrefs.sharedPreferences?.getBoolean("isStreamSmallView", true)
                ?: true

        updateSearchIcon()

        ap.ivBack.setOnClickListener(ClickListener(9, this))
        ap.ivSideMenu?.setOnClickListener(ViewClickDispatcher(12, this))

        ap.ivHome?.setOnClickListener(ClickHandler(14, this))
        binding.appbar.etSearchText.setOnEditorActionListener(EditorActionHandler(this))
        binding.appbar.etSearchText.addTextChangedListener(SearchTextWatcher(this))
        binding.etCategorySearch?.addTextChangedListener(DelayedTextWatcher(this))
        ClickUtils.setClickAction(binding.appbar.ivSearch, SearchToggleClick(this))
        ClickUtils.setClickAction(binding.appbar.ivFinalSearch, SearchSubmitClick(this))

        // setupViewModeButton must run first: it sets isGridView, which setupLayoutManager reads
        // to choose the span count.
        setupViewModeButton()
        setupLayoutManager()
        observeData()

        loadPlaceholderImage(context, binding.includeNoData.ivNoData)
        loadInitialData()

        // A search launch forces the large view, which hides the side panel, then runs the search
        // icon's own click action.
        if (isActionSearch) {
            isSmallView = false
            updateSearchIcon()

            ap.ivSearch.performClick()
        }
    }

    /**
     * Hiding also hides the side panel, but showing leaves it as it is. The filter button is never
     * shown for radio.
     */
    fun setContentVisible(visible: Boolean) {
        if (visible) {
            binding.recyclerView.visibility = View.VISIBLE
            if (streamType != "radio") binding.appbar.filterView.visibility = View.VISIBLE
        } else {
            ViewUtils.hide(binding.recyclerView, true)
            binding.appbar.filterView.visibility = View.GONE
            binding.sideCategories?.visibility = View.GONE
        }
    }

    fun setupViewModeButton() {
        // Grid unless live streams use liveItemType 1; for other types the value is overwritten
        // with true below.
        isGridView = (AppPrefs.sharedPreferences?.getInt("liveItemType", 1) ?: 1) != 1

        if (streamType == "live") {
            binding.appbar.ivViewMode.visibility = View.VISIBLE
            context?.let {
                // Icon per liveItemType: 1 grid-EPG, 2 grid, 3 list, and any other value grid.
                val rid = when (
                    AppPrefs.sharedPreferences?.getInt("liveItemType", 1) ?: 1
                ) {
                    1 -> R.drawable.ic_grid_epg
                    2 -> R.drawable.ic_grid_view
                    3 -> R.drawable.ic_list_view
                    else -> R.drawable.ic_grid_view // default
                }
                binding.appbar.ivViewMode.setImageDrawable(ContextCompat.getDrawable(it, rid))
            }
        } else {
            isGridView = true
            binding.appbar.ivViewMode.visibility = View.GONE
        }

        binding.appbar.ivViewMode.setOnClickListener(LiveFilterClickListener(this, 1))
    }

    fun setupLayoutManager() {
        // Drops laid-out children and pooled view holders, so the new layout manager starts
        // without reused views.
        binding.recyclerView.removeAllViewsInLayout()
        binding.recyclerView.recycledViewPool.clear()

        var spanCount = 2
        context?.let { ctx ->
            if (isGridView) {
                // Base column count from the screen width, about 180dp per column
                spanCount = try {
                    val dm = ctx.resources.displayMetrics
                    // For example, 1080 px at density 2.625 is about 411 dp, giving 2 columns
                    // before the adjustments below.
                    val wDp = (dm.widthPixels / dm.density)
                    (wDp / 180).toInt()
                } catch (e: Exception) {
                    if (AppUtils.isTablet(ctx)) 4 else 3
                }

                val live = streamType == "live"
                val liveType = AppPrefs.sharedPreferences?.getInt("liveItemType", 1) ?: 1

                // Adjustments depend on tablet, orientation, live type (M3U logins excluded) and
                // small view. For example, a 1280 dp tablet starts at 7 columns. Live with
                // liveItemType 2 in small view gets 5, non-live in small view 6, and non-live in
                // large view 9.
                if (AppUtils.isTablet(ctx)) {
                    if (live && AppUtils.isM3uLogin().not()) {
                        if (liveType != 3) {
                            spanCount -= if (isSmallView) 2 else 1
                        } else {
                            spanCount += if (isSmallView) 1 else 2
                        }
                    } else {
                        spanCount += if (isSmallView) -1 else 2
                    }
                } else {
                    if (AppUtils.isLandscape(ctx)) {
                        if (live && AppUtils.isM3uLogin().not()) {
                            if (liveType != 3) {
                                spanCount += if (isSmallView) -1 else 0
                            } else {
                                spanCount += if (isSmallView) 1 else 2
                            }
                        } else {
                            spanCount += if (isSmallView) 1 else 2
                        }
                    } else {
                        // Phone in portrait: non-live adds a column (411 dp gives 3), while live
                        // adds one only for liveItemType 3.
                        spanCount += if (live) (if (liveType == 3) 1 else 0) else 1
                    }
                }
            } else {
                // List mode uses two columns on tablets or in landscape, otherwise one.
                spanCount = if (AppUtils.isTablet(ctx) || AppUtils.isLandscape(ctx)) 2 else 1
            }
            // Keeps at least one column. For example, a 300 dp landscape phone showing live
            // liveItemType 2 in small view gets 1 - 1 = 0, which becomes 1.
            if (spanCount <= 0) spanCount = 1
        }

        // Without a context the default of 2 columns is used.
        gridLayoutManager = GridLayoutManager(context, spanCount)
        binding.recyclerView.layoutManager = gridLayoutManager
    }

    /**
     * Shows the no-data layout when the active adapter holds zero items; with no adapter built yet
     * it changes nothing.
     */
    fun updateNoDataView(isLive: Boolean) {
        if (isLive) {
            liveAdapter?.let {
                ViewUtils.setVisible(
                    binding.includeNoData.root,
                    it.itemCount == 0
                )
            }
        } else {
            streamAdapter?.let {
                ViewUtils.setVisible(
                    binding.includeNoData.root,
                    it.itemCount == 0
                )
            }
        }
    }

    fun loadInitialData() {
        if (streamType == "radio") {
            // Radio skips category loading and uses a fixed radio category, so its streams load at
            // once.
            selectedCategory = CategoryModel().apply { categoryId = "-6"; categoryName = getString(R.string.radio); categoryType = "radio" }
            loadStreams()
        } else {
            ViewUtils.setVisible(binding.progressBar.progressLayout, true)
            // Other types load categories first; the categories observer then selects one and
            // loads its streams.
            viewModel.loadCategories(
                streamType, uncategorizedLabel, recentLabel, favoritesLabel, allLabel
            )
        }
    }

    fun loadStreams() {
        ViewUtils.setVisible(binding.progressBar.progressLayout, true)
        val category = selectedCategory
        // Missing category fields are sent as empty strings.
        viewModel.loadStreamData(
            streamType, category?.categoryId ?: "", category?.categoryType ?: "", firstLoad
        )
        // Cleared right after use, so a refresh requested through refreshPending applies to one
        // load only.
        firstLoad = false
    }

    override var refreshPending: Boolean
        get() = firstLoad
        set(value) {
            firstLoad = value
        }

    override fun reloadStreams() = loadStreams()

    fun setCategory(category: CategoryModel?) {
        if (category != null) {
            // A null category is ignored, keeping the current category and streams.
            selectedCategory = category
            binding.appbar.tvCategoryName.text = selectedCategory?.categoryName ?: ""
            loadStreams()
        }
    }

    fun setupAdapter() {
        // Live streams with liveItemType 1 use the list adapter with ListChangeObserver; every
        // other case uses StreamAdapter with the observer below.
        if (streamType == "live" &&
            (AppPrefs.sharedPreferences?.getInt("liveItemType", 1) ?: 1) == 1
        ) {
            setContentVisible(true)
            // The adapter gets its own copy of allStreams, leaving the full list intact for
            // search.
            val list = arrayListOf<StreamDataModel>().apply { addAll(allStreams) }
            liveAdapter = LiveStreamAdapter(
                requireContext(), list, null, selectedCategory,
                false, popUpHelper, StreamSelectListener(this)
            )
            binding.recyclerView.adapter = liveAdapter
            updateNoDataView(true)
            liveAdapter?.registerAdapterDataObserver((ListChangeObserver(this)))
        } else {
            val list = arrayListOf<StreamDataModel>().apply { addAll(allStreams) }
            setContentVisible(true)
            streamAdapter = StreamAdapter(
                list, requireContext(), streamType,
                selectedCategory?.categoryId, true, popUpHelper
            )
            binding.recyclerView.recycledViewPool.clear()
            binding.recyclerView.adapter = streamAdapter
            updateNoDataView(false)
            // Every kind of data change re-checks whether the no-data layout should show.
            streamAdapter?.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    updateNoDataView(false)
                }

                override fun onItemRangeChanged(
                    positionStart: Int,
                    itemCount: Int,
                    payload: Any?
                ) {
                    super.onItemRangeChanged(positionStart, itemCount, payload)
                    updateNoDataView(false)
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    updateNoDataView(false)
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    updateNoDataView(false)
                }


                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    updateNoDataView(false)
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    updateNoDataView(false)
                }

            })
        }
    }

}
