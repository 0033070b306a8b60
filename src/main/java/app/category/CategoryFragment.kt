/*
 * Lists the categories of one content type and opens a stream screen for the category the user
 * picks. The type comes from the "type" argument and is kept across recreation. The base class
 * runs setupViews, setupListeners, then observeData. setupViews resolves the localized titles and
 * builds the adapter. observeData subscribes to the view model before loadCategories asks it for
 * data, so each delivered list updates the adapter and the empty-state views. Typed search text is
 * debounced into a SearchRunnable, and sorting goes through a dialog that gets a listener wrapping
 * this fragment.
 */
package app.category

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.categories.CategoryAdapter
import app.databinding.FragmentCatBinding
import app.tasks.SearchRunnable
import app.ui.AppUtils
import app.ui.DialogUtils
import app.ui.loadPlaceholderImage
import app.ui2.MultiActionClickListener
import app.views.ViewUtils
import com.velbevel.devplayer.activities.StreamFragmentActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.hulkxtream.R

class CategoryFragment : BaseBindingFragment<FragmentCatBinding>(FragmentCatBinding::inflate), View.OnClickListener,
    CategoryAdapter.CategoryListener {

    private val viewModel: StreamCatViewModel by viewModels()

    /**
     * Public so CategoryAdapterObserver can read its item count; it stays null until setupViews
     * builds it.
     */
    var adapter: CategoryAdapter? = null
    /**
     * Holds the last list the view model delivered; the search watcher posts a search only while
     * this is non-empty.
     */
    var categories = ArrayList<CategoryModel>()
    var contentType = "movie"

    /**
     * Placeholder titles, replaced by string resources in setupViews before loadCategories first
     * passes them to the view model.
     */
    private var recentWatchTitle = "Recent Watch"
    private var favoritesTitle = "FAVORITES"
    private var allTitle = "all"
    private var uncategorizedTitle = "UnCategories"


    private var searchHandler: Handler? = null

    private var searchRunnable: SearchRunnable? = null

    companion object {
        const val DEFAULT_ID: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state wins over the arguments, and a missing value in either falls back to
        // "movie".
        val type = if (savedInstanceState != null)
            savedInstanceState.getString("type")
        else
            arguments?.getString("type")
        contentType = type ?: "movie"

    }

    override fun onResume() {
        super.onResume()
        // These bindings are nullable, so the ad layouts exist only in some layout variants; they
        // are hidden on every resume.
        binding.adLayout?.visibility = View.GONE
        binding.adLayout2?.visibility = View.GONE
    }

    override fun setupViews() {
        setupLayoutManager()
        binding.recyclerView.setHasFixedSize(true)
        loadPlaceholderImage(context, binding.noDataLayout.ivNoData)
        ViewUtils.setAppBarScrolling(binding.searchAppbar, true)

        recentWatchTitle = getString(R.string.recent_watch)
        favoritesTitle = getString(R.string.favorites)
        allTitle = getString(R.string.all)
        uncategorizedTitle = getString(R.string.uncategories)
        categories = arrayListOf()
        binding.swipeRefreshLayout.run {
            setColorSchemeResources(R.color.colorAccent)
            setProgressBackgroundColorSchemeResource(R.color.colorWhite)
            setOnRefreshListener {
                loadCategories()
            }
        }

        adapter = CategoryAdapter(contentType, this)
        adapter?.registerAdapterDataObserver(CategoryAdapterObserver(this))
        binding.recyclerView.adapter = adapter

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the content type under the same key that onCreate reads, so a recreated fragment
        // keeps its type.
        outState.putString("type", contentType)
    }

    override fun setupListeners() {

        // Nullable bindings, so these icons get no listener in layouts that lack them.
        binding.ivSort?.setOnClickListener(this)
        binding.ivSearch?.setOnClickListener(this)

        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Empty text is ignored here; the second watcher below resets the filter when
                    // the text is blank.
                    if (s.isNotEmpty()) {
                        // Debounce the search while categories are loaded
                        if (categories.isNotEmpty()) {
                            // Each keystroke cancels the pending search and posts a new one 2000
                            // ms later. Typing "ab" quickly therefore runs only one search for
                            // "ab", two seconds after the last key.
                            searchRunnable?.let {
                                searchHandler?.removeCallbacks(it)
                            }
                            searchHandler = Handler(Looper.getMainLooper())
                            searchRunnable =
                                SearchRunnable(4, it.toString(), this@CategoryFragment)
                            searchHandler?.postDelayed(searchRunnable!!, 2000L)
                        }
                    }
                }

            }
        })

        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edt: Editable?) {
                // Blank includes whitespace only, so "  " resets the filter here, while the first
                // watcher still posts a search for it because it is not empty.
                if (edt != null && edt.isBlank()) {
                    adapter?.filter?.filter("")
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?, p1: Int, p2: Int, p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        binding.ivCancelSearch.setOnClickListener(
            MultiActionClickListener(4, binding, this)
        )
    }

    override fun observeData() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.noDataLayout.root.visibility = View.GONE
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // binding is not read after onDestroyView.
        viewModel.categories.observe(viewLifecycleOwner) {list->
            binding.progressLayout.root.visibility = View.GONE
            binding.swipeRefreshLayout.isRefreshing = false
            // A null list is treated as empty, which shows the no-data layout and hides the list.
            categories = list ?: arrayListOf()
            context?.let {

                if (categories.isNotEmpty()) {
                    binding.noDataLayout.root.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                } else {
                    binding.noDataLayout.root.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }
                adapter?.updateCategories(categories)

            }
        }
        // Requests data right after subscribing; pull-to-refresh calls the same method again.
        loadCategories()
    }

    fun loadCategories() {
        // The observer in observeData hides this again when the view model delivers a list.
        binding.progressLayout.root.visibility = View.VISIBLE
        viewModel.loadCategories(
            contentType,
            uncategorizedTitle,
            recentWatchTitle,
            favoritesTitle,
            allTitle
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.ivSearch -> {
                // The type goes in both directly and through the bundle, under the same key and
                // with the same value; the action string is also set on the intent itself.
                val bundle = Bundle()
                bundle.putString("type", contentType)
                bundle.putBoolean("action_search", true)
                Intent(context, StreamFragmentActivity::class.java).apply {
                    action = "action_search"
                    putExtra("type", contentType)
                    putExtras(bundle)
                    startActivity(this)
                }
            }

            R.id.ivSort -> {
                context?.let {
                    DialogUtils.showSortingDialog(it, contentType, CategoryRefreshListener(this))
                }
            }
        }
    }

    override fun onCategoryClicked(category: CategoryModel) {
        // Sets the type on the clicked model itself before it is sent, so the opened activity
        // receives the type with the model.
        category.type = contentType
        val bundle = Bundle()
        bundle.putParcelable("model", category)
        Intent(context, StreamFragmentActivity::class.java).apply {
            putExtra("model", category)
            putExtras(bundle)
            startActivity(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Picks the layout manager again, since the column count depends on orientation.
        setupLayoutManager()
    }

    /** Shows the loaded categories again in the order the sort setting now gives. */
    fun refreshView() {
        // Passes a fresh copy rather than the fragment's own list object.
        adapter?.updateCategories(ArrayList(categories))
    }

    fun setupLayoutManager() {
        // Sets a single-column manager first so the list has one even when context is null. After
        // that, a phone in portrait keeps one column, while a tablet or landscape gets a
        // two-column grid.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        context?.let {
            if (!AppUtils.isTablet(it) && !AppUtils.isLandscape(it))
                binding.recyclerView.layoutManager = LinearLayoutManager(it)
            else
                binding.recyclerView.layoutManager = GridLayoutManager(it, 2)
        }
    }

}
