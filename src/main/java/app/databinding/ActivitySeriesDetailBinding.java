/*
 * Binds the series detail layout to typed fields. bind requires two views, the view-type icon and
 * the pager, and reports the first one it cannot find by its resource name. The constructor then
 * finds the other views with findViewById; any that are absent stay null, and the info block is
 * wrapped in its own InfoLayoutBinding. Both inflate overloads inflate the layout unattached and
 * finish in bind, so every instance passes the same check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.velbevel.hulkxtream.R;

/**
 * Series detail screen: the scrolling page with its view-type icon, the backdrop pager, the
 * series' information and TMDB cast, the season picker and the chosen season's episodes.
 */
public final class ActivitySeriesDetailBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootView;
    /** The root itself, which carries the scrollView id. */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ImageView ivViewType;
    @NonNull
    public final ViewPager viewPager;
    /** The series' name, its plot (the info block), the season picker and the season's episodes. */
    @Nullable
    public final TextView tvName;
    /**
     * Null when the layout has no info view; otherwise an InfoLayoutBinding over that view.
     */
    @Nullable
    public final InfoLayoutBinding info;
    @Nullable
    public final Button tvSeason;
    /** Opens the episode sort choice. */
    @Nullable
    public final Button btnSort;
    @Nullable
    public final RecyclerView rvEpisodes;
    @Nullable
    public final TextView emptyText;
    /** The TMDB cast, one person a row. */
    @Nullable
    public final RecyclerView rvCast;

    /**
     * Only the icon and the pager are passed in. Every other field is looked up here from the
     * root, so the root must already hold its full view tree.
     */
    public ActivitySeriesDetailBinding(@NonNull ScrollView rootView, @NonNull ImageView ivViewType, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.scrollView = rootView;
        this.ivViewType = ivViewType;
        this.viewPager = viewPager;
        this.tvName = rootView.findViewById(R.id.tvName);
        View info = rootView.findViewById(R.id.info);
        // The info view is bound only when it is found; otherwise info stays null and
        // InfoLayoutBinding.bind is not called.
        this.info = info != null ? InfoLayoutBinding.bind(info) : null;
        this.tvSeason = rootView.findViewById(R.id.tvSeason);
        this.btnSort = rootView.findViewById(R.id.btnSort);
        this.rvEpisodes = rootView.findViewById(R.id.rvEpisodes);
        this.emptyText = rootView.findViewById(R.id.emptyText);
        this.rvCast = rootView.findViewById(R.id.rvCast);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies layout parameters and
        // attaching happens below. A true attachToParent needs a non-null parent, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySeriesDetailBinding bind(@NonNull View view) {
        // missingId is moved forward before each lookup, so the throw names the first required
        // view not found. For example, with the icon present but no pager, the message names
        // viewPager.
        int missingId = R.id.ivViewType;
        ImageView ivViewType = view.findViewById(R.id.ivViewType);
        if (ivViewType != null) {
            missingId = R.id.viewPager;
            ViewPager viewPager = view.findViewById(R.id.viewPager);
            if (viewPager != null) {
                // The layout root must be a ScrollView, or this cast throws ClassCastException.
                return new ActivitySeriesDetailBinding((ScrollView) view, ivViewType, viewPager);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
