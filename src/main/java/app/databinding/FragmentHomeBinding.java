/*
 * Binds the home screen layout: a RelativeLayout root holding the backdrop view, a pager with a
 * scrolling pager indicator, a nested scroll view, the row containers with their six
 * RecyclerViews, the continue-watching text and a no-data box. bind checks all seventeen views in
 * a fixed order inside a labelled block. The first one not found breaks out, and the code after
 * the block throws a NullPointerException naming that view's resource id. The no-data view is
 * bound through IncludeNoDataBinding as soon as it is found, before the rest are checked. The
 * constructor is private, so bind, called directly or from inflate, builds every instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velbevel.hulkxtream.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Home screen (fragment_home): the backdrop pager with its indicator, the recent-watch, recently
 * added and playlist rows, and the no-data box.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Private; callers reach the root through getRoot, which returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout backdropView;
    /**
     * Held as its own binding, not as a bare view, so the no-data box's inner views are reached
     * through this object.
     */
    @NonNull
    public final IncludeNoDataBinding includeNoDataFoundView;
    /**
     * A view from the scrolling pager indicator library, found and checked like every other view
     * here.
     */
    @NonNull
    public final ScrollingPagerIndicator indicator;
    @NonNull
    public final LinearLayout llOuterRecentMovie;
    @NonNull
    public final LinearLayout llOuterRecentSeries;
    @NonNull
    public final LinearLayout llPlaylistView;
    @NonNull
    public final NestedScrollView outerNestedScrollView;
    /**
     * These two containers are separate views from the recent-watch RecyclerViews inside the lists
     * below, and both are required.
     */
    @NonNull
    public final LinearLayout recentWatchMovieView;
    @NonNull
    public final LinearLayout recentWatchSeriesView;
    @NonNull
    public final RecyclerView recyclerViewMoviefav;
    @NonNull
    public final RecyclerView recyclerViewPlaylist;
    @NonNull
    public final RecyclerView recyclerViewRecentMovie;
    @NonNull
    public final RecyclerView recyclerViewRecentSeries;
    @NonNull
    public final RecyclerView recyclerViewRecentWatchMovie;
    @NonNull
    public final RecyclerView recyclerViewRecentWatchSeries;
    @NonNull
    public final TextView textContinueWatch;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Receives all seventeen views already found and checked by bind, and only stores them.
     */
    private FragmentHomeBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout backdropView,
            @NonNull IncludeNoDataBinding includeNoDataFoundView,
            @NonNull ScrollingPagerIndicator indicator,
            @NonNull LinearLayout llOuterRecentMovie,
            @NonNull LinearLayout llOuterRecentSeries,
            @NonNull LinearLayout llPlaylistView,
            @NonNull NestedScrollView outerNestedScrollView,
            @NonNull LinearLayout recentWatchMovieView,
            @NonNull LinearLayout recentWatchSeriesView,
            @NonNull RecyclerView recyclerViewMoviefav,
            @NonNull RecyclerView recyclerViewPlaylist,
            @NonNull RecyclerView recyclerViewRecentMovie,
            @NonNull RecyclerView recyclerViewRecentSeries,
            @NonNull RecyclerView recyclerViewRecentWatchMovie,
            @NonNull RecyclerView recyclerViewRecentWatchSeries,
            @NonNull TextView textContinueWatch,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.backdropView = backdropView;
        this.includeNoDataFoundView = includeNoDataFoundView;
        this.indicator = indicator;
        this.llOuterRecentMovie = llOuterRecentMovie;
        this.llOuterRecentSeries = llOuterRecentSeries;
        this.llPlaylistView = llPlaylistView;
        this.outerNestedScrollView = outerNestedScrollView;
        this.recentWatchMovieView = recentWatchMovieView;
        this.recentWatchSeriesView = recentWatchSeriesView;
        this.recyclerViewMoviefav = recyclerViewMoviefav;
        this.recyclerViewPlaylist = recyclerViewPlaylist;
        this.recyclerViewRecentMovie = recyclerViewRecentMovie;
        this.recyclerViewRecentSeries = recyclerViewRecentSeries;
        this.recyclerViewRecentWatchMovie = recyclerViewRecentWatchMovie;
        this.recyclerViewRecentWatchSeries = recyclerViewRecentWatchSeries;
        this.textContinueWatch = textContinueWatch;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the parent only lends layout parameters. A true attachToParent
        // needs a non-null parent, as addView is called on it.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break reports the view that was missing.
        int id;
        // break missingId leaves this block with id still set to the view just sought, skipping
        // every later lookup. If recentWatchSeriesView is absent, the nine views after it are
        // never searched and the message names recentWatchSeriesView.
        missingId:
        {
            id = R.id.backdropView;
            RelativeLayout backdropView = ViewBindings.findChildViewById(rootView, id);
            if (backdropView == null) {
                break missingId;
            }
            id = R.id.includeNoDataFoundView;
            // The view found under this id becomes the root handed to IncludeNoDataBinding.bind on
            // the next line.
            View includeNoDataFoundViewView = ViewBindings.findChildViewById(rootView, id);
            if (includeNoDataFoundViewView == null) {
                break missingId;
            }
            // Bound right after its lookup, before the indicator is sought, so this call runs even
            // when a later view turns out to be missing.
            IncludeNoDataBinding includeNoDataFoundView = IncludeNoDataBinding.bind(includeNoDataFoundViewView);
            id = R.id.indicator;
            // findChildViewById is generic, so the assignment casts the result. A view of another
            // class with this id fails with ClassCastException here instead of being reported as
            // missing.
            ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.llOuterRecentMovie;
            LinearLayout llOuterRecentMovie = ViewBindings.findChildViewById(rootView, id);
            if (llOuterRecentMovie == null) {
                break missingId;
            }
            id = R.id.llOuterRecentSeries;
            LinearLayout llOuterRecentSeries = ViewBindings.findChildViewById(rootView, id);
            if (llOuterRecentSeries == null) {
                break missingId;
            }
            id = R.id.llPlaylistView;
            LinearLayout llPlaylistView = ViewBindings.findChildViewById(rootView, id);
            if (llPlaylistView == null) {
                break missingId;
            }
            id = R.id.outerNestedScrollView;
            NestedScrollView outerNestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (outerNestedScrollView == null) {
                break missingId;
            }
            id = R.id.recentWatchMovieView;
            LinearLayout recentWatchMovieView = ViewBindings.findChildViewById(rootView, id);
            if (recentWatchMovieView == null) {
                break missingId;
            }
            id = R.id.recentWatchSeriesView;
            LinearLayout recentWatchSeriesView = ViewBindings.findChildViewById(rootView, id);
            if (recentWatchSeriesView == null) {
                break missingId;
            }
            // Like every RecyclerView here, this list is required; if it is absent, bind throws
            // without any adapter or layout manager having been touched.
            id = R.id.recyclerViewMoviefav;
            RecyclerView recyclerViewMoviefav = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMoviefav == null) {
                break missingId;
            }
            id = R.id.recyclerViewPlaylist;
            RecyclerView recyclerViewPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPlaylist == null) {
                break missingId;
            }
            id = R.id.recyclerViewRecentMovie;
            RecyclerView recyclerViewRecentMovie = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewRecentMovie == null) {
                break missingId;
            }
            id = R.id.recyclerViewRecentSeries;
            RecyclerView recyclerViewRecentSeries = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewRecentSeries == null) {
                break missingId;
            }
            id = R.id.recyclerViewRecentWatchMovie;
            RecyclerView recyclerViewRecentWatchMovie = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewRecentWatchMovie == null) {
                break missingId;
            }
            id = R.id.recyclerViewRecentWatchSeries;
            RecyclerView recyclerViewRecentWatchSeries = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewRecentWatchSeries == null) {
                break missingId;
            }
            id = R.id.textContinueWatch;
            TextView textContinueWatch = ViewBindings.findChildViewById(rootView, id);
            if (textContinueWatch == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only when all seventeen views are found. The root must be a RelativeLayout
            // for the cast.
            return new FragmentHomeBinding((RelativeLayout) rootView, backdropView, includeNoDataFoundView, indicator, llOuterRecentMovie, llOuterRecentSeries, llPlaylistView, outerNestedScrollView, recentWatchMovieView, recentWatchSeriesView, recyclerViewMoviefav, recyclerViewPlaylist, recyclerViewRecentMovie, recyclerViewRecentSeries, recyclerViewRecentWatchMovie, recyclerViewRecentWatchSeries, textContinueWatch, viewPager);
        }
        // Reached only through a break, so id is the first view not found. For a layout lacking
        // textContinueWatch, the message names that id and viewPager is never sought.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
