/*
 * Binds one category row layout: a LinearLayout root holding the rename and delete icons, the
 * title, count, more and no-items texts, an inner RelativeLayout and the row's list. bind looks up
 * all eight views in a fixed order inside a labelled block. The first missing view breaks out of
 * the block, and the code after it turns the last id tried into a resource name for a
 * NullPointerException. The constructor is private, so every instance comes from bind, directly or
 * through inflate, with all eight views found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/**
 * One category row of the home playlists (custom_movie_cat_fragment): title, count, the rename,
 * delete and more actions, and the row's horizontal stream list.
 */
public final class CustomMovieCatFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivRename;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlInnerOuter;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvNoItemsFound;
    @NonNull
    public final TextView tvTitle;

    private CustomMovieCatFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivDelete,
            @NonNull ImageView ivRename,
            @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout rlInnerOuter,
            @NonNull TextView tvCount,
            @NonNull TextView tvMore,
            @NonNull TextView tvNoItemsFound,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivRename = ivRename;
        this.recyclerView = recyclerView;
        this.rlInnerOuter = rlInnerOuter;
        this.tvCount = tvCount;
        this.tvMore = tvMore;
        this.tvNoItemsFound = tvNoItemsFound;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomMovieCatFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so only the parent's layout parameters apply. With attachToParent
        // true the parent must be non-null.
        View root = inflater.inflate(R.layout.custom_movie_cat_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomMovieCatFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break reports the view that was missing.
        int id;
        // The labelled block replaces a chain of nested ifs: break missingId skips the return and
        // lands on the throw, with id still holding the view just sought. If tvMore is missing,
        // tvNoItemsFound and tvTitle are never searched and the message names tvMore.
        missingId:
        {
            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }
            id = R.id.ivRename;
            ImageView ivRename = ViewBindings.findChildViewById(rootView, id);
            if (ivRename == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.rlInnerOuter;
            RelativeLayout rlInnerOuter = ViewBindings.findChildViewById(rootView, id);
            if (rlInnerOuter == null) {
                break missingId;
            }
            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }
            id = R.id.tvNoItemsFound;
            TextView tvNoItemsFound = ViewBindings.findChildViewById(rootView, id);
            if (tvNoItemsFound == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only after all eight lookups succeed. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new CustomMovieCatFragmentBinding((LinearLayout) rootView, ivDelete, ivRename, recyclerView, rlInnerOuter, tvCount, tvMore, tvNoItemsFound, tvTitle);
        }
        // Control reaches this line only through a break, so id is always assigned and names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
