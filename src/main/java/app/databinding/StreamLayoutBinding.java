/*
 * Holds typed references to the stream list screen's views, among them nested bindings for its
 * included parts. Nothing here looks views up: the caller passes every reference to the
 * constructor, and getRoot returns the ConstraintLayout root. The four nullable fields are null
 * when the layout in use lacks that view, so code using them must check for null first.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The stream list screen (stream_layout): app bar, stream list, side category list with its
 * search field, no-data and progress includes and the two banner slots. StreamBindingInflater
 * builds it; the category search, the side list and the second banner slot may be absent.
 */
public final class StreamLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Nested bindings expose their own views; the app bar, no-data and progress parts are reached
     * through these rather than through fields of this class.
     */
    @NonNull
    public final AppbarBinding appbar;
    @Nullable
    public final EditText etCategorySearch;
    @NonNull
    public final IncludeNoDataBinding includeNoData;
    @NonNull
    public final ProgressBarBinding progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public final RecyclerView recyclerViewCategories;
    @NonNull
    public final RelativeLayout rlAds;
    @Nullable
    public final RelativeLayout rlAds2;
    @Nullable
    public final LinearLayout sideCategories;

    public StreamLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppbarBinding appbar,
                              @Nullable EditText etCategorySearch, @NonNull IncludeNoDataBinding includeNoData,
                              @NonNull ProgressBarBinding progressBar, @NonNull RecyclerView recyclerView,
                              @Nullable RecyclerView recyclerViewCategories, @NonNull RelativeLayout rlAds,
                              @Nullable RelativeLayout rlAds2, @Nullable LinearLayout sideCategories) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.etCategorySearch = etCategorySearch;
        this.includeNoData = includeNoData;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.recyclerViewCategories = recyclerViewCategories;
        this.rlAds = rlAds;
        this.rlAds2 = rlAds2;
        this.sideCategories = sideCategories;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
