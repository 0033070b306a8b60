/*
 * Binds the folders screen layout together with three nested layouts. bind finds each include by
 * id under the root and turns it into its own binding. The app bar goes through
 * FolderAppBarBinding.bind, the no-data box through IncludeNoDataBinding.bind, and the progress
 * box is wrapped in a ProgressBarBinding built directly from the view. The swipe-to-refresh layout
 * and the list are checked last. Any view missing here throws through missing with its resource
 * name, and FolderAppBarBinding.bind can also throw for a view missing inside the app bar.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.FolderAppBarBinding;
import app.databinding.IncludeNoDataBinding;
import app.databinding.ProgressBarBinding;
import com.velbevel.hulkxtream.R;

/**
 * Folders screen: app bar, progress and no-data includes, and the folder list in a
 * swipe-to-refresh layout.
 */
public final class FragmentFoldersBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FolderAppBarBinding includeAppBar;

    @NonNull
    public final ProgressBarBinding includeProgressBar;

    @NonNull
    public final IncludeNoDataBinding includeNoData;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentFoldersBinding(@NonNull LinearLayout rootView,
            @NonNull FolderAppBarBinding includeAppBar,
            @NonNull ProgressBarBinding includeProgressBar,
            @NonNull IncludeNoDataBinding includeNoData,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.includeAppBar = includeAppBar;
        this.includeProgressBar = includeProgressBar;
        this.includeNoData = includeNoData;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached. With attachToParent true the parent must be non-null, since addView
        // is called on it.
        View root = inflater.inflate(R.layout.fragment_folders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view; a missing required one throws with its id name. */
    @NonNull
    public static FragmentFoldersBinding bind(@NonNull View rootView) {
        // id holds the view currently being sought, so missing can name it in the exception.
        int id;
        id = R.id.includeAppBar;
        View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
        if (includeAppBarView == null) {
            return missing(rootView, id);
        }
        // The app bar is bound before the remaining lookups, so a view missing inside it throws
        // before the progress box is even sought.
        FolderAppBarBinding includeAppBar = FolderAppBarBinding.bind(includeAppBarView);
        // The view found next must be a LinearLayout, because it is cast and passed as both the
        // root and the progress layout of ProgressBarBinding.
        id = R.id.includeProgressBar;
        View includeProgressBarView = ViewBindings.findChildViewById(rootView, id);
        if (includeProgressBarView == null) {
            return missing(rootView, id);
        }
        // The included box is its own progress layout.
        ProgressBarBinding includeProgressBar = new ProgressBarBinding((LinearLayout) includeProgressBarView,
                (LinearLayout) includeProgressBarView);
        id = R.id.includeNoData;
        View includeNoDataView = ViewBindings.findChildViewById(rootView, id);
        if (includeNoDataView == null) {
            return missing(rootView, id);
        }
        // Bound as soon as it is found, before the refresh layout and the list are checked.
        IncludeNoDataBinding includeNoData = IncludeNoDataBinding.bind(includeNoDataView);
        id = R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            return missing(rootView, id);
        }
        // Built only after every lookup succeeds. The root cast requires a LinearLayout.
        return new FragmentFoldersBinding((LinearLayout) rootView, includeAppBar, includeProgressBar, includeNoData, swipeRefreshLayout, recyclerView);
    }

    /**
     * Always throws. Its return type lets bind end at each failed check with return missing(...).
     */
    private static FragmentFoldersBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
