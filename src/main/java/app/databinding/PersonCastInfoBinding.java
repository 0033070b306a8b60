/*
 * Binds the person detail layout, turning its view tree into typed fields; two of those fields are
 * nested bindings for the header and the details block. inflate builds the tree and passes its
 * root to bind. bind walks the required views in a fixed order, binding each include as soon as it
 * is found, and only then looks up the two optional ad containers. A missing required view ends
 * the walk with an exception naming it, while a missing ad container just leaves its field null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/**
 * TMDB person screen (person_cast_info): the header, the person's picture and details, the list
 * of other names and the loading indicator; the two ad containers may be absent from the layout.
 */
public final class PersonCastInfoBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final HeaderBinding appbar;
    @NonNull
    public final ImageView tvPoster;
    @NonNull
    public final PersonDetailsBinding details;
    @NonNull
    public final RecyclerView castRecyclerView;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Null when the layout has no rlAds; callers must check it before use, and the same holds for
     * rlAds2.
     */
    @Nullable
    public final RelativeLayout rlAds;
    @Nullable
    public final RelativeLayout rlAds2;

    public PersonCastInfoBinding(@NonNull LinearLayout root, @NonNull HeaderBinding appbar,
                                 @NonNull ImageView tvPoster, @NonNull PersonDetailsBinding details,
                                 @NonNull RecyclerView castRecyclerView, @NonNull ProgressBar progressBar,
                                 @Nullable RelativeLayout rlAds, @Nullable RelativeLayout rlAds2) {
        this.root = root;
        this.appbar = appbar;
        this.tvPoster = tvPoster;
        this.details = details;
        this.castRecyclerView = castRecyclerView;
        this.progressBar = progressBar;
        this.rlAds = rlAds;
        this.rlAds2 = rlAds2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PersonCastInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonCastInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Attach is false so bind receives the layout root. When attachToParent is true, parent
        // must be non-null for the manual addView.
        View root = inflater.inflate(R.layout.person_cast_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Required views are looked up in order; the message names the first one missing. */
    @NonNull
    public static PersonCastInfoBinding bind(@NonNull View view) {
        // missingId tracks the view being searched so the final throw can name it.
        int missingId = R.id.appbar;
        View appbar = ViewBindings.findChildViewById(view, R.id.appbar);
        if (appbar != null) {
            // Bound right away, before tvPoster is searched, so any failure inside
            // HeaderBinding.bind surfaces first.
            HeaderBinding appbarBinding = HeaderBinding.bind(appbar);
            missingId = R.id.tvPoster;
            ImageView tvPoster = ViewBindings.findChildViewById(view, R.id.tvPoster);
            if (tvPoster != null) {
                missingId = R.id.details;
                View details = ViewBindings.findChildViewById(view, R.id.details);
                if (details != null) {
                    // Like the header, the details include is bound as soon as it is found, before
                    // the list is searched.
                    PersonDetailsBinding detailsBinding = PersonDetailsBinding.bind(details);
                    missingId = R.id.castRecyclerView;
                    RecyclerView castRecyclerView = ViewBindings.findChildViewById(view, R.id.castRecyclerView);
                    if (castRecyclerView != null) {
                        missingId = R.id.progressBar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
                        if (progressBar != null) {
                            // Optional: whether found or not, both results are passed on without a
                            // check.
                            RelativeLayout rlAds = ViewBindings.findChildViewById(view, R.id.rlAds);
                            RelativeLayout rlAds2 = ViewBindings.findChildViewById(view, R.id.rlAds2);
                            // The root is assumed to be a LinearLayout; any other type throws
                            // ClassCastException.
                            return new PersonCastInfoBinding((LinearLayout) view, appbarBinding, tvPoster,
                                    detailsBinding, castRecyclerView, progressBar, rlAds, rlAds2);
                        }
                    }
                }
            }
        }
        // For example, a missing castRecyclerView leaves missingId at R.id.castRecyclerView, and
        // progressBar is never looked up.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
