/*
 * Builds the category list for a live, movie, series or playlist screen and loads the streams of a
 * chosen category, publishing both through LiveData. loadCategories first reads a per-type static
 * cache. On a miss it queries the repository, counts the streams in each category and adds
 * pseudo-categories with negative ids: -2 uncategorized, -3 favourites, -4 recently watched and -1
 * all. It then caches the list for live, movie or series and posts it to categories.
 * loadStreamData turns those same ids back into repository queries and posts the result to
 * streams. The parental-control methods cast the repository to LocalRepository, so they need an
 * instance of that class.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.cache.LiveCategoryCacheHolder
import app.cache.MovieCategoryCacheHolder
import app.cache.SeriesCategoryCacheHolder
import app.coroutines.ParentalCategoryLoader
import app.coroutines.ShowRefreshingDialogCoroutine
import app.util.AppLogger
import app.query.AppPrefs
import repository.StreamRepository
import repositories.LocalRepository
import dialogs.DialogHelper
import helpers.ToastHelper

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

import kotlinx.coroutines.launch

/**
 * The repository parameter is stored again as the public field below, so callers can reach the
 * same repository instance.
 */
class StreamCatViewModel(
    repository: StreamRepository,
    val toastMaker: ToastHelper,
    val helper: DialogHelper

) : ViewModel() {

    val repository: StreamRepository = repository

    /**
     * Holds null when there is nothing to show or when loading failed, so observers must handle
     * null as well as a list.
     */
    val categories: MutableLiveData<ArrayList<CategoryModel>?> = MutableLiveData()
    /**
     * Filled only by loadStreamData, whichever kind of category was asked for.
     */
    val streams: MutableLiveData<ArrayList<StreamDataModel>> = MutableLiveData()
    val liveStreams: MutableLiveData<ArrayList<StreamDataModel>> = MutableLiveData()
    val movieStreams: MutableLiveData<ArrayList<StreamDataModel>> = MutableLiveData()
    val seriesStreams: MutableLiveData<ArrayList<StreamDataModel>> = MutableLiveData()
    val recentStreams: MutableLiveData<ArrayList<StreamDataModel>> = MutableLiveData()
    val favouriteStreams: MutableLiveData<ArrayList<StreamDataModel>> = MutableLiveData()
    val unCategorizedStreams: MutableLiveData<ArrayList<StreamDataModel>> = MutableLiveData()
    val searchStreams: MutableLiveData<ArrayList<StreamDataModel>> = MutableLiveData()
    val categoryList: MutableLiveData<ArrayList<CategoryModel>> = MutableLiveData()
    private val _isRefreshing = MutableLiveData<Any?>()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    fun loadCategories(
        listType: String,
        unCategoryText: String,
        recentWatchText: String,
        favouriteText: String,
        allText: String
    ) {
        // The coroutine wraps the whole try, so an exception thrown while loading is caught
        // here too and posts null categories.
        viewModelScope.launch {
            try {
                // Only "live", "movie" and "series" have a cache; "playlist" and any other type
                // get null here and always go to the repository.
                val list: ArrayList<CategoryModel>? = when (listType) {
                    "live" -> LiveCategoryCacheHolder.cache
                    "movie" -> MovieCategoryCacheHolder.cache
                    "series" -> SeriesCategoryCacheHolder.cache
                    else -> null
                }

                // A non-empty cached list is posted as it is, so the counts and hide preferences
                // below are not read again while the cache stays filled.
                if (!list.isNullOrEmpty()) {
                    setCategories(list)
                } else {
                    val allCategories = arrayListOf<CategoryModel>()

                    val categoriesData = repository.getCategories(listType, listType)
                    val isHide = AppPrefs.sharedPreferences?.getBoolean("hideItemCounts", false) ?: false
                    // When counts are hidden, every category is kept, including empty ones, and
                    // none gets a count. Otherwise a category is kept only if it has streams, with
                    // its count stored. For example, categories A with 5 streams and B with 0 give
                    // just A, with count 5.
                    if (isHide) {
                        allCategories.addAll(categoriesData)
                    } else {
                        for (category in categoriesData) {
                            val count = repository.countStreams(category.categoryId, listType, listType)
                            if (count > 0) {
                                category.count = count
                                allCategories.add(category)
                            }
                        }
                    }

                    var hideUncategory = false
                    var hideRecent = false
                    var hideFavourite = false
                    // Each media type reads its own preference keys. "playlist" shows all three
                    // extras, and any other type, such as "live_category", hides all three.
                    when (listType) {
                        "series" -> {
                            hideUncategory = AppPrefs.sharedPreferences?.getBoolean("hideUnCategorySeriesEnable", false) ?: false
                            hideRecent = AppPrefs.sharedPreferences?.getBoolean("hideRecentWatchSeries", false) ?: false
                            hideFavourite =AppPrefs.sharedPreferences?.getBoolean("hideFavSeries", false) ?: false
                        }
                        "live" -> {
                            hideUncategory = AppPrefs.sharedPreferences?.getBoolean("hideUnCategoryLiveEnable", false) ?: false
                            hideRecent = AppPrefs.sharedPreferences?.getBoolean("hideRecentWatchLive", false) ?: false
                            hideFavourite = AppPrefs.sharedPreferences?.getBoolean("hideFavLive", false) ?: false
                        }
                        "movie" -> {
                            hideUncategory = AppPrefs.sharedPreferences?.getBoolean("hideUnCategoryMovieEnable", false) ?: false
                            hideRecent = AppPrefs.sharedPreferences?.getBoolean("hideRecentWatchMovie", false) ?: false
                            hideFavourite = AppPrefs.sharedPreferences?.getBoolean("hideFavMovie", false) ?: false
                        }
                        "playlist" -> {
                            hideUncategory = false
                            hideRecent = false
                            hideFavourite = false
                        }
                        else -> {
                            hideUncategory = true
                            hideRecent = true
                            hideFavourite = true
                        }

                    }

                    if (!hideUncategory) {
                        // Load Uncategorized
                        val count = repository.countStreams("-2", listType, listType)
                        if (count > 0) {
                            val uncategoryCategoryModel = CategoryModel()
                            uncategoryCategoryModel.categoryName = unCategoryText
                            uncategoryCategoryModel.count = count
                            uncategoryCategoryModel.type = listType
                            uncategoryCategoryModel.categoryType = listType
                            uncategoryCategoryModel.categoryId = "-2"
                            allCategories.add(uncategoryCategoryModel)
                        }
                    }

                    // This check runs before favourites and recent are added. A type with only
                    // favourite or recent streams therefore posts null instead of a list holding
                    // just those entries.
                    if (allCategories.isEmpty()) {
                        setCategories(null)
                        return@launch
                    }

                    val categoryTypes = listOf("series", "live_category", "live", "movie")

                    // Add Favourite
                    if (listType in categoryTypes) {
                        if (!hideFavourite) {
                            val count = repository.countStreams("-3", "favourite", listType)
                            if (count > 0) {
                                val favouriteCategoryModel = CategoryModel()
                                favouriteCategoryModel.categoryName = favouriteText
                                favouriteCategoryModel.count = count
                                favouriteCategoryModel.type = listType
                                favouriteCategoryModel.categoryType = listType
                                favouriteCategoryModel.categoryId = "-3"
                                // Favourites, then recent, then All are each put at index 0, so
                                // the final order is All, Recent, Favourites, the regular
                                // categories, and Uncategorized last.
                                allCategories.add(0, favouriteCategoryModel)
                            }
                        }
                    }

                    // Add Recent Watch
                    if (listType in listOf("live", "movie", "series")) {
                        if (!hideRecent) {
                            val count = repository.countRecentStreams(listType)
                            if (count > 0) {
                                val recentCategoryModel = CategoryModel()
                                recentCategoryModel.categoryName = recentWatchText
                                recentCategoryModel.count = count
                                recentCategoryModel.type = listType
                                recentCategoryModel.categoryType = listType
                                recentCategoryModel.categoryId = "-4"
                                allCategories.add(0, recentCategoryModel)
                            }
                        }
                    }

                    // The All entry has id -1. Its count is filled only for the three cached
                    // types, and only when it is shown.
                    val allCategoryModel = CategoryModel().apply {
                        categoryName = allText
                        type = listType
                        categoryType = listType
                        categoryId = "-1"
                    }


                    // Add All Category
                    when (listType) {
                        "playlist_category", "playlist" -> {}
                        "series" -> {
                            SeriesCategoryCacheHolder.cache = allCategories
                            // The default is true and the test is == false, so All is shown only
                            // when the preference is explicitly false. If sharedPreferences is
                            // null, the result is null and All stays hidden.
                            val isHideSeriesAll = AppPrefs.sharedPreferences?.getBoolean("hideAllSeriesCat",true)
                            if (isHideSeriesAll==false) {
                                allCategoryModel.count = repository.countStreams("-1", listType, listType)
                                allCategories.add(0, allCategoryModel)
                            }

                        }

                        "live" -> {
                            // For live, movie and series, the list is cached after the extras are
                            // added and before All is inserted at the front.
                            LiveCategoryCacheHolder.cache = allCategories
                            val isHideSeriesAll = AppPrefs.sharedPreferences?.getBoolean("hideAllLiveCat",true)
                            if (isHideSeriesAll==false) {
                                allCategoryModel.count = repository.countStreams("-1", listType, listType)
                                allCategories.add(0, allCategoryModel)
                            }
                        }

                        "movie" -> {
                            MovieCategoryCacheHolder.cache = allCategories
                            val isHideSeriesAll = AppPrefs.sharedPreferences?.getBoolean("hideAllMovieCat",true)
                            if (isHideSeriesAll==false) {
                                allCategoryModel.count = repository.countStreams("-1", listType, listType)
                                allCategories.add(0, allCategoryModel)
                            }
                        }

                        else -> {
                            // Types other than series, live, movie and the playlist types always
                            // get All, with no count set.
                            allCategories.add(0, allCategoryModel)
                        }

                    }

                    setCategories(allCategories)
                }
            } catch (e: Exception) {
                // Any failure, from the repository or from preferences, posts null categories, so
                // observers see an empty state rather than stale data.
                e.printStackTrace()
                // This logs only the exception's cause. For an exception with no cause, the logged
                // text is "null".
                AppLogger.log(this@StreamCatViewModel, e.cause.toString())
                setCategories(null)
            }
        }
    }


    /**
     * Maps the pseudo-category ids from loadCategories to queries. "-4" gives recent streams and
     * "-3" gives favourites, and neither is checked against hidden categories.
     */
    fun loadStreamData(
        listType: String,
        categoryId: String?,
        profileId: String,
        hiddenCategory: Boolean
    ) {
        viewModelScope.launch {
            // Conditions are tested in order, so an id of "-4" or "-3" is handled before
            // hiddenCategory is looked at.
            val data = when {
                categoryId == "-4" -> repository.getRecentStreams(listType)
                // For favourites, the list type slot gets "favourite" and the third argument gets
                // listType where the other branches pass profileId.
                categoryId == "-3" -> repository.getStreams(categoryId, "favourite", listType)
                // With hiddenCategory false, the streams are loaded without asking whether this
                // category is hidden for the profile.
                !hiddenCategory -> repository.getStreams(categoryId, listType, profileId)
                else -> {
                    val isCategoryHidden = repository.isCategoryHidden(profileId, categoryId)
                    // A category hidden for this profile posts an empty list rather than null, so
                    // observers of streams always receive a list.
                    if (isCategoryHidden) ArrayList() else repository.getStreams(categoryId, listType, profileId)
                }
            }
            streams.postValue(data)
        }
    }

    /**
     * postValue can be called from any thread. If several values are posted before the main thread
     * handles them, observers receive only the last one.
     */
    fun setCategories(sortedCategories: ArrayList<CategoryModel>?) {
        categories.postValue(sortedCategories)
    }

    fun loadStreams(currentActivity: FragmentContextWrapper, type: String) {
        // Hands this ViewModel and the fragment context to ShowRefreshingDialogCoroutine inside
        // viewModelScope, so that work ends when the ViewModel is cleared.
        viewModelScope.launch { ShowRefreshingDialogCoroutine(this@StreamCatViewModel, currentActivity, type) }
    }

    /** The categories of [type] with their lock flags, for the parental-control list. */
    fun getParentalStreamCategories(type: String, parentCategoryId: String, includeHidden: Boolean) {
        // Passes this ViewModel to the loader along with the request values, and calls load()
        // within viewModelScope.
        viewModelScope.launch { ParentalCategoryLoader(this@StreamCatViewModel, type, parentCategoryId, includeHidden).load() }
    }

    /** Locks the category (or, with [isPassword], stores the model's PIN). */
    fun setLockCategory(category: CategoryModel, isPassword: Boolean) {
        (repository as LocalRepository).parentalControlDatabase.save(category, isPassword)
    }

    /** Unlocks the category with this id. */
    fun searchPassword(categoryId: String?) {
        (repository as LocalRepository).parentalControlDatabase.removeCategory(categoryId)
    }
}
