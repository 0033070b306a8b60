/*
 * Wraps the M3U import layout's RelativeLayout root so the screen can be inflated and shown
 * through the same ViewBinding calls as the other screens.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.velbevel.hulkxtream.R;

/**
 * M3U import screen.
 */
public final class ActivityImportM3uBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    public ActivityImportM3uBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImportM3uBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImportM3uBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root the parent's layout parameters without
        // attaching it. It is added by hand only when attachToParent is true, and then parent must
        // not be null.
        View root = inflater.inflate(R.layout.activity_import_m3u, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The layout has no views that callers read, so only the root is taken.
     */
    @NonNull
    public static ActivityImportM3uBinding bind(@NonNull View view) {
        // The cast requires a RelativeLayout at the top of the layout; another root class throws
        // ClassCastException.
        return new ActivityImportM3uBinding((RelativeLayout) view);
    }
}
