/*
 * Binds the parental-control category layout. bind checks the no-data include, then the progress
 * include, then the list, and each step runs only if the one before it succeeded. Each step first
 * stores its id in one shared variable. When a lookup fails, control falls out of the nest to the
 * single throw at the end, which names the id reached last.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/**
 * The parental-control category list (fragment_parental_category): the list, the "no data" text
 * and the progress box.
 */
public final class FragmentParentalCategoryBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final IncludeNoDataTextBinding includeNoDataLayout;
    @NonNull
    public final ProgressBarBinding includeProgressBar;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentParentalCategoryBinding(@NonNull RelativeLayout rootView,
                                           @NonNull IncludeNoDataTextBinding includeNoDataLayout,
                                           @NonNull ProgressBarBinding includeProgressBar,
                                           @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.includeNoDataLayout = includeNoDataLayout;
        this.includeProgressBar = includeProgressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentParentalCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root and not parent. Attaching is
        // done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_parental_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentParentalCategoryBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, and that is the id the final error
        // message reports.
        int id = R.id.includeNoDataLayout;
        View noData = ViewBindings.findChildViewById(rootView, id);
        if (noData != null) {
            id = R.id.includeProgressBar;
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress != null) {
                // The progress include is its own root, as in the other screens.
                LinearLayout progressLayout = (LinearLayout) progress;
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The no-data include is bound by its own binding, which throws if its text
                    // view is absent. The progress include passes the same LinearLayout for both
                    // constructor arguments.
                    return new FragmentParentalCategoryBinding((RelativeLayout) rootView,
                            IncludeNoDataTextBinding.bind(noData),
                            new ProgressBarBinding(progressLayout, progressLayout), recyclerView);
                }
            }
        }
        // Reached only when one of the three lookups returned null. For example, a null
        // recyclerView leaves id at R.id.recyclerView, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
