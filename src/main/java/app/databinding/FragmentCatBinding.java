/*
 * Holds typed references to the views of the fragment_cat layout so callers can reach them without
 * repeated id lookups. The static inflate builds the view tree, finds each child by id, checks the
 * required ones, wraps the two included sub-layouts in their own binding objects and passes
 * everything to the constructor. getRoot then returns the top LinearLayout. A required view that
 * is absent ends inflation with a NullPointerException naming that id, so a binding that does come
 * back has found the views behind its @NonNull fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velbevel.hulkxtream.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCatBinding  implements ViewBinding {
    /**
     * Top of the inflated tree. inflate casts the inflated root to LinearLayout, so the layout's
     * outer element must be one or that cast throws.
     */
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText searchEdit;

    /**
     * Wraps the included no-data sub-layout. It is a binding object, not a view, built by
     * IncludeNoDataBinding.bind from the included view.
     */
    @NonNull
    public final IncludeNoDataBinding noDataLayout;

    /**
     * Built directly from the included progress view, which inflate requires to be a LinearLayout.
     */
    @NonNull
    public final ProgressBarBinding progressLayout;

    @NonNull
    public final ImageView ivCancelSearch;

    public final ImageView ivSearch;
    public final ImageView ivSort;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Both come from the rlAds and rlAds2 lookups, which are unchecked, so either may be null.
     */
    public final RelativeLayout adLayout, adLayout2;

    @NonNull
    public final ConstraintLayout searchAppbar;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Stores the references as given and checks nothing. The non-null guarantees depend on going
     * through inflate.
     */
    public FragmentCatBinding(@NonNull LinearLayout rootView,
                                    @NonNull AppCompatEditText searchEdit,
                                    @NonNull IncludeNoDataBinding noDataLayout,
                                    @NonNull ProgressBarBinding progressLayout,
                                    @NonNull ImageView ivCancelSearch,
                                    ImageView ivSearch,
                                    ImageView ivSort,
                                    @NonNull RecyclerView recyclerView,
                                    RelativeLayout adLayout,
                                    RelativeLayout adLayout2,
                                    @NonNull ConstraintLayout searchAppbar,
                                    @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.noDataLayout = noDataLayout;
        this.progressLayout = progressLayout;
        this.ivCancelSearch = ivCancelSearch;
        this.ivSearch = ivSearch;
        this.ivSort = ivSort;
        this.recyclerView = recyclerView;
        this.adLayout = adLayout;
        this.adLayout2 = adLayout2;
        this.searchAppbar = searchAppbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same LinearLayout that inflate produced, which is also the view added to the
        // parent when attachToParent is true.
        return rootView;
    }

    @NonNull
    public static FragmentCatBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout parameters for it. Passing false stops
        // the inflater from attaching, so attaching happens just below and only when
        // attachToParent is true.
        View rootView = inflater.inflate(R.layout.fragment_cat, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id holds the resource id of the view currently being looked up. Each required lookup
        // writes it first, so a break out of the block reports exactly the view that was missing.
        int id;
        // Any break missingId skips the return and lands on the exception after the block. Normal
        // completion of the block always leaves through its return.
        missingId:
        {
            ConstraintLayout adGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.adGroup);
            RelativeLayout appbarview = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.appbarview);
            id = R.id.etSearchText;
            AppCompatEditText searchEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.etSearchText);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.includeNoDataLayout;
            View noDataLayout = ViewBindings.findChildViewById(rootView, R.id.includeNoDataLayout);
            if (noDataLayout == null) {
                break missingId;
            }
            // The included layout is wrapped only after its presence is confirmed, so bind
            // receives a non-null view.
            IncludeNoDataBinding binding_noDataLayout = IncludeNoDataBinding.bind(noDataLayout);

            id = R.id.includeProgressBar;
            View progressLayout = ViewBindings.findChildViewById(rootView, R.id.includeProgressBar);
            if (progressLayout == null) {
                break missingId;
            }
            // The include's root is cast to LinearLayout. A different element type throws
            // ClassCastException here rather than the missing-view error.
            LinearLayout linearLayoutprog = (LinearLayout) progressLayout;
            // The same LinearLayout is passed for both constructor arguments.
            ProgressBarBinding binding_progressLayout = new ProgressBarBinding(linearLayoutprog,linearLayoutprog);
            id = R.id.ivCancelSearch;
            ImageView ivCancelSearch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCancelSearch);
            if (ivCancelSearch == null) {
                break missingId;
            }
            id = R.id.ivFinalSearch;
            ImageView ivFinalSearch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivFinalSearch);
            if (ivFinalSearch == null) {
                break missingId;
            }
            ImageView ivMenu = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivMenu);
            // No missing check
            ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivSearch);

            ImageView ivSort = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivSort);
            // No missing check
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }
            // Both ad containers are optional: no id is recorded and no break follows, so a
            // missing one just leaves a null field.
            RelativeLayout adContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlAds);
            RelativeLayout adContainer2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlAds2);
            id = R.id.searchAppbar;
            ConstraintLayout searchAppbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.searchAppbar);
            if (searchAppbar == null) {
                break missingId;
            }
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView,
                    R.id.swipeRefreshLayout);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, R.id.view);
            if (view == null) {
                break missingId;
            }

            // Reached only when every checked lookup succeeded. The root is cast to LinearLayout
            // to match the rootView field.
            return new FragmentCatBinding((LinearLayout) rootView, searchEdit, binding_noDataLayout,
                    binding_progressLayout, ivCancelSearch, ivSearch, ivSort, recyclerView,
                    adContainer,adContainer2, searchAppbar, swipeRefreshLayout
            );
        }
        // getResourceName turns the numeric id back into its full name. For example, a missing
        // recyclerView gives a name in the package:id/recyclerView form.
        String missingId =
                rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
