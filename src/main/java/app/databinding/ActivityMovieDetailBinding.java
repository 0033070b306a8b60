/*
 * Binds the movie detail layout, in which only the trailer panel must exist and every other view
 * is optional. bind finds the trailer and, where present, the app bar, and wraps each in
 * FavouriteBinding, which in turn requires a favourite icon inside its panel. The constructor then
 * looks up the remaining views by id and leaves null any that the inflated layout lacks. Callers
 * have to check the nullable fields before using them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.velbevel.hulkxtream.R;

/**
 * Movie detail screen: the app bar and trailer panel with their favourite icons, the backdrop
 * pager, the movie's information with its play and trailer buttons and TMDB cast, and the
 * related-streams list with its progress and empty views.
 */
public final class ActivityMovieDetailBinding implements ViewBinding {

    /** A panel of the screen that carries a favourite icon. */
    public static final class FavouriteBinding implements ViewBinding {
        @NonNull
        public final View rootView;
        @NonNull
        public final ImageView favourite;

        /**
         * Stores the panel and its icon as given; bind is the path that checks the icon exists.
         */
        public FavouriteBinding(@NonNull View rootView, @NonNull ImageView favourite) {
            this.rootView = rootView;
            this.favourite = favourite;
        }

        @Override
        @NonNull
        public View getRoot() {
            return rootView;
        }

        @NonNull
        public static FavouriteBinding bind(@NonNull View view) {
            // findViewById on the panel searches only that panel and its descendants. The app bar
            // and the trailer can therefore each have their own icon under the same favourite id
            // without clashing.
            ImageView favourite = view.findViewById(R.id.favourite);
            if (favourite == null) {
                // A panel without a favourite icon fails here. That makes the whole screen's bind
                // fail for the trailer, and also for the app bar when the layout has one.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.favourite)));
            }
            return new FavouriteBinding(view, favourite);
        }
    }

    @NonNull
    public final View rootView;
    /** The toolbar; layouts without one leave it null. */
    @Nullable
    public final FavouriteBinding appBar;
    @NonNull
    public final FavouriteBinding trailer;
    @Nullable
    public final ViewPager viewPager;
    @Nullable
    public final RelativeLayout relativeLayout;
    @Nullable
    public final TextView noDataText;
    @Nullable
    public final RecyclerView recyclerView;
    @Nullable
    public final ProgressBar progressBar;
    @Nullable
    public final TextView emptyText;
    /** The movie's name, rating, genre, director, cast and plot. */
    @Nullable
    public final TextView tvName;
    @Nullable
    public final TextView tvRating;
    @Nullable
    public final TextView tvGenre;
    @Nullable
    public final TextView tvDirector;
    @Nullable
    public final TextView tvCast;
    @Nullable
    public final TextView tvDescription;
    @Nullable
    public final Button btnPlay;
    @Nullable
    public final Button btnTrailer;
    /** The TMDB cast, one person a row. */
    @Nullable
    public final RecyclerView rvCast;

    public ActivityMovieDetailBinding(@NonNull View rootView, @Nullable FavouriteBinding appBar,
                              @NonNull FavouriteBinding trailer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.trailer = trailer;
        // These lookups search the whole tree from the root. An id that is not in the inflated
        // layout leaves its field null, as the Nullable annotations allow.
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.relativeLayout = rootView.findViewById(R.id.relativeLayout);
        this.noDataText = rootView.findViewById(R.id.noDataText);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.emptyText = rootView.findViewById(R.id.emptyText);
        this.tvName = rootView.findViewById(R.id.tvName);
        this.tvRating = rootView.findViewById(R.id.tvRating);
        this.tvGenre = rootView.findViewById(R.id.tvGenre);
        this.tvDirector = rootView.findViewById(R.id.tvDirector);
        this.tvCast = rootView.findViewById(R.id.tvCast);
        this.tvDescription = rootView.findViewById(R.id.tvDescription);
        this.btnPlay = rootView.findViewById(R.id.btnPlay);
        this.btnTrailer = rootView.findViewById(R.id.btnTrailer);
        this.rvCast = rootView.findViewById(R.id.rvCast);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_movie_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The trailer panel is required; the app bar is bound only where the layout has one. */
    @NonNull
    public static ActivityMovieDetailBinding bind(@NonNull View view) {
        // The search starts at the root and covers every descendant, so the trailer panel may sit
        // at any depth.
        View trailer = view.findViewById(R.id.trailer);
        if (trailer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.trailer)));
        }
        // A missing app bar is not an error: null is passed instead and FavouriteBinding.bind is
        // not called for it, so no icon check runs.
        View appBar = view.findViewById(R.id.appBar);
        // Arguments are evaluated left to right, so the app bar's icon is checked before the
        // trailer's. Both failures report the same favourite id.
        return new ActivityMovieDetailBinding(view, appBar != null ? FavouriteBinding.bind(appBar) : null,
                FavouriteBinding.bind(trailer));
    }
}
