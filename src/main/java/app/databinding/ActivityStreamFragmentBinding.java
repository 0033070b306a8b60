/*
 * Wraps the stream list host layout; its FrameLayout root is the only view kept. inflate inflates
 * the layout unattached, attaches it on request and passes it to bind, which only casts the root.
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
 * Screen that hosts a stream list.
 */
public final class ActivityStreamFragmentBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public ActivityStreamFragmentBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStreamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStreamFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_stream_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The layout has no views that callers read, so only the root is taken.
     */
    @NonNull
    public static ActivityStreamFragmentBinding bind(@NonNull View view) {
        // Throws ClassCastException if the layout root is not a FrameLayout. Nothing else is
        // looked up or checked.
        return new ActivityStreamFragmentBinding((FrameLayout) view);
    }
}
