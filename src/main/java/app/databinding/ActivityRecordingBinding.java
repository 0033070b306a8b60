/*
 * Binds the recording layout. bind requires the content parent and the progress bar, and records
 * in missingId which of the two it is seeking, so a single exception can name the absent one. The
 * constructor stores those two views and looks up the app bar's five text views by id from the
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.hulkxtream.R;

/**
 * Recording screen: the app bar (back, title, list view, detail view, sort), the content parent
 * and the loading progress bar.
 */
public final class ActivityRecordingBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout parent;
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvListView;
    @NonNull
    public final TextView tvDetailView;
    @NonNull
    public final TextView tvSort;

    /**
     * Only parent and progressBar arrive checked. The app bar text views are found here with
     * findViewById, which searches the whole tree, including nested includes.
     */
    public ActivityRecordingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout parent, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.parent = parent;
        this.progressBar = progressBar;
        this.tvBack = rootView.findViewById(R.id.tvBack);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvListView = rootView.findViewById(R.id.tvListView);
        this.tvDetailView = rootView.findViewById(R.id.tvDetailView);
        this.tvSort = rootView.findViewById(R.id.tvSort);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root the parent's layout parameters without
        // attaching it. It is added by hand only when attachToParent is true, and then parent must
        // not be null.
        View root = inflater.inflate(R.layout.activity_recording, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecordingBinding bind(@NonNull View view) {
        // missingId starts at parent and moves to progressBar once parent is found. If parent is
        // absent the message names parent; if only the progress bar is absent it names
        // progressBar.
        int missingId = R.id.parent;
        // The explicit casts expect these exact view classes; a different class under either id
        // throws ClassCastException.
        RelativeLayout parent = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.parent);
        if (parent != null) {
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar != null) {
                return new ActivityRecordingBinding((RelativeLayout) view, parent, progressBar);
            }
        }
        // Reached when either of the two required views is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
