/*
 * Wraps the M3U login layout's FrameLayout root so the screen can be inflated and shown through
 * the same ViewBinding calls as the other screens.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.velbevel.hulkxtream.R;

/**
 * M3U login screen.
 */
public final class ActivityM3uLogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public ActivityM3uLogBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityM3uLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityM3uLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root the parent's layout parameters without
        // attaching it. It is added by hand only when attachToParent is true, and then parent must
        // not be null.
        View root = inflater.inflate(R.layout.activity_m3u_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The layout has no views that callers read, so only the root is taken.
     */
    @NonNull
    public static ActivityM3uLogBinding bind(@NonNull View view) {
        // The cast requires a FrameLayout at the top of the layout; another root class throws
        // ClassCastException.
        return new ActivityM3uLogBinding((FrameLayout) view);
    }
}
