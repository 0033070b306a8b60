/*
 * Builds the home screen from a StreamCatViewModel: setupViews starts loader coroutines in the
 * view model's scope, and observeViewModel turns each LiveData emission into a fresh adapter, or
 * hides the section when the list is empty. The adapters call back into this fragment for item
 * clicks, favourites, removals and playlist edits. Those callbacks launch more loaders, whose
 * results come back through the same observers. The movieList and seriesList fields are filled by
 * two observers and read by the searchStreams observer as a fallback, so that fallback only has
 * data once liveStreams or recentStreams has emitted.
 */
package app.category

import android.annotation.SuppressLint
import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.ActionCallback
import app.callbacks.DialogCallback
import app.categories.BackdropPagerAdapter
import app.categories.CategoryAdapter2
import app.categories.StreamAdapter
import app.coroutines.BackdropStreamsLoader
import app.coroutines.DeletePlaylistDialogJob
import app.coroutines.PlaylistCategoryLoader
import app.coroutines.RecentlyAddedMoviesLoader
import app.coroutines.RecentMoviesLoader
import app.coroutines.FavouriteAdder
import app.coroutines.getRecentlyAddedSeries
import app.coroutines.RecentSeriesLoader
import app.coroutines.RemoveFromStreamCoroutine
import app.coroutines.RenamePlaylistDialogJob
import app.databinding.FragmentHomeBinding
import dialogs.DialogHelper
import app.popup.PopUpHelper
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher
import app.pager.ScrollListener
import app.query.AppPrefs
import app.query.ParentalControlDatabase
import app.query.StreamDatabase
import app.ui.recentMoviesChanged
import app.ui.recentSeriesChanged
import app.ui.AppUtils
import app.ui.DialogUtils
import app.ui.PlayerLauncher
import app.ui.loadPlaceholderImage
import app.views.ViewUtils
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.hulkxtream.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate),
    StreamAdapter.Listener,
    BackdropPagerAdapter.BackdropListener,
    CategoryAdapter2.Listener {

    /**
     * Index value 0, passed to the scroll listener and checked in [onDataChanged].
     */
    companion object{
        /**
         * Passed to ScrollChangeListener in setupViews.
         */
        const val INITIAL_INDEX = 0
    }
    /**
     * Last liveStreams emission. It is kept so the backdrop slider can fall back to it when a
     * search returns nothing.
     */
    var movieList: ArrayList<StreamDataModel>? = null
    /**
     * Last recentStreams emission, used the same way as movieList for the slider fallback.
     */
    var seriesList: ArrayList<StreamDataModel>? = null

    /**
     * Adapters for the home screen sections.
     */
    private var movieAdapter: StreamAdapter? = null
    private var seriesAdapter: StreamAdapter? = null
    private var recentWatchMovieAdapter: StreamAdapter? = null
    private var recentWatchSeriesAdapter: StreamAdapter? = null
    private var favouriteAdapter: BackdropPagerAdapter? = null
    private var playlistAdapter: CategoryAdapter2? = null

    /**
     * Last categoryList emission, which is passed to the playlist adapter for sorting.
     */
    private var categories: ArrayList<CategoryModel>? = null
    @Inject
    lateinit var streamDataBase: StreamDatabase

    @Inject
    lateinit var popUpHelper: PopUpHelper

    @Inject
    lateinit var parentalControlDataBase: ParentalControlDatabase

    @Inject
    lateinit var dialogManager: DialogHelper
    /**
     * Loaders are launched in this view model's viewModelScope, so they are tied to the view
     * model's lifetime, not the view's.
     */
    private val viewModel: StreamCatViewModel by viewModels()
    /**
     * The section is hidden only when the preference is explicitly true. With no prefs,
     * hideSetting is null, null != true holds, and the movies load.
     */
    private fun loadRecentWatchMovies() {
        val hideSetting = AppPrefs.prefs?.getBoolean("hideRecentWatchMovie", false)
        if (hideSetting != true) {
            viewModel.viewModelScope.launch { RecentMoviesLoader(viewModel) }
        }
    }
    private fun loadRecentWatchSeries() {
        val hideSetting = AppPrefs.prefs?.getBoolean("hideRecentWatchSeries", false)
        // Recent series are never loaded for an M3U login, whatever the hide setting says.
        if (hideSetting != true && !AppUtils.isM3uLogin()) {
            viewModel.viewModelScope.launch { RecentSeriesLoader(viewModel) }
            }
        }

    /**
     * Each call builds a new BackdropPagerAdapter and adds another page change listener. Any
     * exception is printed and swallowed here, so the caller's own try/catch never sees errors
     * raised inside this method.
     */
    fun setupSlider(list: ArrayList<StreamDataModel>) {
        try {
            val changeListener = ScrollListener()
            favouriteAdapter = BackdropPagerAdapter(
                requireActivity(),
                list, streamDataBase, this
            )
            binding.viewPager.adapter = favouriteAdapter
            binding.indicator.attachToPager(binding.viewPager, ViewPagerAttacher())
            binding.viewPager.addOnPageChangeListener(changeListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The function "notifyAdapterByType" updates the data in the playlist adapter and either the series
     * adapter or the movie adapter based on the type parameter.
     *
     * @param type The stream type: "series" refreshes the series adapter, any other value the movie adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyAdapterByType(type: String) {
        // The playlist adapter is refreshed for every type, whichever stream adapter is chosen
        // below.
        playlistAdapter?.notifyDataSetChanged()
        if (type == "series") {
            seriesAdapter?.notifyDataSetChanged()
        } else {
            movieAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A locked category with a saved password opens the stream only after the dialog succeeds. A
     * locked category with an empty password, or an unlocked one, opens at once.
     */
    override fun onItemClicked(model: StreamDataModel) {
        val parental =
            parentalControlDataBase.isCategoryLocked(model.streamType, model.categoryId)
        if (parental) {
            val parentalPassword = parentalControlDataBase.getParentalPassword()
            if (parentalPassword.isNotEmpty()) {
                DialogUtils.showParentalPasswordDialog(
                    context,
                    parentalControlDataBase,
                    parentalPassword,
                    object : ActionCallback {
                        override fun onSuccess() {
                            openStream(model)
                        }

                        // A wrong or cancelled password leaves the stream unopened, with no
                        // further action.
                        override fun onFailure() {}
                    })
            } else openStream(model)
        } else openStream(model)

    }

    /**
     * The playlists reload whether the view expanded or collapsed.
     */
    override fun onExpandedChanged(isExpanded: Boolean) {
        reloadFavourites()
    }

    /**
     * The loader's result comes back through the categoryList observer, which resorts the playlist
     * adapter.
     */
    override fun reloadFavourites() {
        viewModel.viewModelScope.launch { PlaylistCategoryLoader(viewModel).load() }
    }

    /**
     * The recent-watch flags are shared top-level values. Each is reset before its reload, so one
     * change triggers a single reload on the next resume.
     */
    override fun onResume() {
        super.onResume()
        // Reload the recent-watch lists that were flagged as changed
        if (recentMoviesChanged) {
            recentMoviesChanged = false
            loadRecentWatchMovies()
        }
        if (recentSeriesChanged) {
            recentSeriesChanged = false
            loadRecentWatchSeries()
        }
        
    }

    /**
     * "series" and "recent_watch_series" reload the series section, and every other value,
     * including null, reloads movies. The call after the when reloads movies again, so movies
     * reload for every setting type and twice for non-series types.
     */
    override fun onSettingsChanged(settingType: String?) {
        when (settingType) {
            "series",
            "recent_watch_series" -> loadRecentWatchSeries()
            else -> loadRecentWatchMovies()
        }
        loadRecentWatchMovies()
        

    }

    /**
     * With settingType equal to INITIAL_INDEX (0), only the adapters are redrawn. Any other value,
     * for example 2, also relaunches the playlist loader.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onDataChanged(settingType: Int) {
        movieAdapter?.notifyDataSetChanged()
        seriesAdapter?.notifyDataSetChanged()
        favouriteAdapter?.notifyDataSetChanged()
        if (settingType != INITIAL_INDEX) {
            reloadFavourites()
        }
    }

    /**
     * The context is cast to Hilt's fragment wrapper for the dialog job. A null context passes
     * through the nullable cast as null.
     */
    override fun onDelete(categoryModel: CategoryModel) {
        viewModel.viewModelScope.launch {
            DeletePlaylistDialogJob(
                viewModel,
                context as ViewComponentManager.FragmentContextWrapper?,
                categoryModel
            ).showDialog()
        }
    }

    /**
     * The stream is removed from the "favourite" list. notifyAdapterByType runs as soon as launch
     * returns, without waiting for the coroutine, and a null streamType refreshes the movie
     * adapter.
     */
    override fun onInfoClicked(model: StreamDataModel) {
        viewModel.viewModelScope.launch { RemoveFromStreamCoroutine(model, viewModel, "favourite") }
        notifyAdapterByType(model.streamType ?: "movie")
    }

    override fun onRename(categoryModel: CategoryModel) {
        viewModel.viewModelScope.launch {
            RenamePlaylistDialogJob(
                viewModel,
                context as ViewComponentManager.FragmentContextWrapper?,
                categoryModel
            ).showDialog()
        }
    }

    /**
     * As with onInfoClicked, the refresh runs right after the launch. It does not wait for
     * FavouriteAdder to finish.
     */
    override fun onFavouriteClicked(model: StreamDataModel) {
        viewModel.viewModelScope.launch { FavouriteAdder(model, viewModel) }
        notifyAdapterByType(model.streamType ?: "movie")
    }

    override fun onPlaylistClicked(model: StreamDataModel) {
        // Completing the playlist dialog reloads the playlist categories so the list shows the
        // change.
        dialogManager.showPlaylistDialog(
            requireContext(),
            model,
            object : DialogCallback {
                override fun onComplete() {
                    reloadFavourites()
                }
            },
            null)
    }

    override fun onDialogDismissed() {}

    /**
     * Any loadingState emission, whatever its value, relaunches the playlist loader.
     */
    override fun observeViewModel() {
        viewModel.loadingState.observe(viewLifecycleOwner, {
            reloadFavourites()
        })

        // Every emission replaces the recent movie adapter with a new one rather than updating the
        // existing one.
        viewModel.liveStreams.observe(viewLifecycleOwner, { list ->
            movieList = list

            if (!movieList.isNullOrEmpty()) {
                ViewUtils.show(binding.llOuterRecentMovie, true)
                // List is not null or empty, show the adapter
                movieAdapter = StreamAdapter(movieList!!, requireContext(), "movie", "-1", false, this, popUpHelper)
                binding.recyclerViewRecentMovie.adapter = movieAdapter
            } else {
                // List is null or empty, hide the section
                ViewUtils.hide(binding.llOuterRecentMovie, true)
            }
        })

        viewModel.recentStreams.observe(viewLifecycleOwner, { list ->
            seriesList = list
            if (!seriesList.isNullOrEmpty()) {
                // List is not null or empty, show the adapter
                ViewUtils.show(binding.llOuterRecentSeries, true)
                // The series list reuses the adapter class with type "series" and the same "-1"
                // argument as the movie section.
                seriesAdapter = StreamAdapter(seriesList!!, requireContext(), "series", "-1", false, this, popUpHelper)
                binding.recyclerViewRecentSeries.adapter = seriesAdapter

            } else {
                // List is null or empty, hide the section
                ViewUtils.hide(binding.llOuterRecentSeries, true)
            }
        })

        // An empty or null search result combines movies then series. For example, 3 cached movies
        // and 2 series give a 5-item slider, with the movies first. A non-empty result is used on
        // its own.
        viewModel.searchStreams.observe(viewLifecycleOwner, { list ->
            val dataList = ArrayList<StreamDataModel>()
            // With an empty search result, dataList falls back to the movie and series lists.
            if ((list.isNullOrEmpty())) {
                if (!movieList.isNullOrEmpty()) {
                    dataList.addAll(movieList!!)
                }
                if (!seriesList.isNullOrEmpty()) {
                    dataList.addAll(seriesList!!)
                }
            } else if (!list.isNullOrEmpty()) {
                dataList.addAll(list)
            }
            try {
                // The slider is built only from a non-empty dataList. An empty one, or any
                // exception while showing it, hides the backdrop.
                if (dataList.isNotEmpty()) {
                    // The nested scroll view is shown here along with the backdrop, but it is not
                    // hidden again when dataList is empty.
                    ViewUtils.show(binding.backdropView, true)
                    ViewUtils.show(binding.outerNestedScrollView, true)
                    setupSlider(dataList)
                } else {
                    ViewUtils.hide(binding.backdropView, true)
                }
            } catch (ex: Exception) {
                ViewUtils.hide(binding.backdropView, true)
            }
        })
        viewModel.categoryList.observe(viewLifecycleOwner, { list ->
                        categories = list
            if (!categories.isNullOrEmpty()) {
                ViewUtils.show(binding.llPlaylistView, true)
                // The adapter and layout manager are set once per view. Later emissions just
                // resort and resubmit, which keeps the same RecyclerView adapter.
                if(binding.recyclerViewPlaylist.adapter == null)
                {
                     playlistAdapter = CategoryAdapter2(requireContext(), "playlist", popUpHelper, this)
                    binding.recyclerViewPlaylist.layoutManager =
                        LinearLayoutManager(context)
                    binding.recyclerViewPlaylist.adapter = playlistAdapter
                }
                // The null fallback only guards the type. The branch is reached only when
                // categories is non-empty.
                playlistAdapter?.sortAndSubmit(categories ?: arrayListOf())
            }else ViewUtils.hide(binding.llPlaylistView, true)
        })
        viewModel.favouriteStreams.observe(viewLifecycleOwner, { list ->
            if (!list.isNullOrEmpty()) {

                // When the preference is missing or null, the login type defaults to "xtream code
                // api".
                val loginType: String =
                    AppPrefs.prefs?.getString(
                        "login_type",
                        "xtream code api"
                    ) ?: "xtream code api"
                // Only the "xtream code m3u" login type changes the section heading. For any other
                // type the layout's text is left as it is.
                if ("xtream code m3u" == loginType) {
                    binding.textContinueWatch.text = getString(R.string.continues_watch)
                }
                ViewUtils.show(binding.recentWatchMovieView,true)
                // When the fragment has no context, the section is still shown but no adapter is
                // attached.
                context?.let {
                    recentWatchMovieAdapter = StreamAdapter(
                        list,
                        it,
                        "recent_watch_movie",
                        "-4",
                        false,
                        this,
                        popUpHelper
                    )
                    binding.recyclerViewRecentWatchMovie.adapter = recentWatchMovieAdapter
                }

            }
            else ViewUtils.hide(binding.recentWatchMovieView,true)
        })
        // This section uses requireContext, which throws if the fragment is detached, unlike the
        // context?.let guard in the favouriteStreams observer.
        viewModel.unCategorizedStreams.observe(viewLifecycleOwner, { list ->
            if (!list.isNullOrEmpty()) {
                ViewUtils.show(binding.recentWatchSeriesView, true)
                recentWatchSeriesAdapter =
                    StreamAdapter(
                        list,
                        requireContext(),
                        "recent_watch_series",
                        "-4",
                        false,
                        this,
                        popUpHelper
                    )
                binding.recyclerViewRecentWatchSeries.adapter = recentWatchSeriesAdapter
            }
            else ViewUtils.hide(binding.recentWatchSeriesView,true)
        })
    }

    override fun setupViews() {
        val scrollChangeListener =
            ScrollChangeListener(
                INITIAL_INDEX,
                this
            )
        // Scroll events go to ScrollChangeListener with this fragment and INITIAL_INDEX.
        binding.outerNestedScrollView.setOnScrollChangeListener(scrollChangeListener)
        viewModel.viewModelScope.launch { RecentlyAddedMoviesLoader(viewModel) }
        // This launch takes a block returned by getRecentlyAddedSeries instead of a lambda.
        viewModel.viewModelScope.launch(block = getRecentlyAddedSeries(viewModel))
        viewModel.viewModelScope.launch { BackdropStreamsLoader(viewModel) }
        loadRecentWatchMovies()
        loadRecentWatchSeries()
        // Playlist categories load at start only for non-M3U logins. reloadFavourites launches
        // the same loader with no such check.
        if (!AppUtils.isM3uLogin())
            viewModel.viewModelScope.launch { PlaylistCategoryLoader(viewModel).load() }
        loadPlaceholderImage(
            context,
            binding.includeNoDataFoundView.ivNoData
        )
        // All recent and favourite rows scroll horizontally. The playlist list gets a vertical
        // LinearLayoutManager in its observer.
        binding.recyclerViewRecentMovie.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        binding.recyclerViewRecentSeries.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        binding.recyclerViewMoviefav.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

        )
        binding.recyclerViewRecentWatchMovie.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

        )

        binding.recyclerViewRecentWatchSeries.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )




    }

    /**
     * Only "movie" and "series" are handled. Any other streamType, including null, does nothing.
     */
    private fun openStream(model: StreamDataModel) {
        when (model.streamType) {
            "movie" -> {
                PlayerLauncher.play(
                    requireActivity(),
                    model,
                    model.categoryId,
                    "movie"
                )
            }
            "series" -> {
                // Series open a detail screen, not the player, and carry the whole model as an
                // extra along with the type.
                val intent = Intent(requireContext(), SeriesDetailActivity::class.java)

                intent.putExtra("type", "series")
                intent.putExtra("model", model)
                requireActivity().startActivity(intent)

            }
        }
    }
}
