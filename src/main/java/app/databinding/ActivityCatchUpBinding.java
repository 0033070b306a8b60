/*
 * Binds the catch-up layout to final fields. The constructor fills every field by id lookups under
 * the FrameLayout root. inflate builds the binding straight from the inflated root, with no
 * separate bind step for an existing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.velbevel.hulkxtream.R;

/**
 * Catch-up screen: back, the channel's name and the day picked (which opens the day dialog)
 * over the day's programmes, with a no-data text and a progress bar.
 */
public final class ActivityCatchUpBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The lookups run once, here. Because the fields are final, later changes to the view tree are
     * not reflected in them, and a fresh binding is needed to pick them up.
     */
    public ActivityCatchUpBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        tvBack = rootView.findViewById(R.id.tvBack);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvCategory = rootView.findViewById(R.id.tvCategory);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        tvNoData = rootView.findViewById(R.id.tvNoData);
        progressBar = rootView.findViewById(R.id.progressBar);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCatchUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCatchUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters. Attaching happens in the next
        // step, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_catch_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast to FrameLayout, so the layout's top element must be one; another class
        // throws ClassCastException.
        return new ActivityCatchUpBinding((FrameLayout) root);
    }
}
