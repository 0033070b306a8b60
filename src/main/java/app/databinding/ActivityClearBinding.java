/*
 * Binds the clear-data layout, checking that its three buttons exist before the binding is built.
 * bind looks up each id in turn and throws at the first one it cannot find, naming that id. Only
 * when all three are present does it pass them, in id order, to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.hulkxtream.R;

/**
 * Clear-data screen: back, clearing the cache and clearing all data.
 */
public final class ActivityClearBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnClearCache;
    @NonNull
    public final Button btnClearAllData;

    /**
     * Takes views that were already located, so calling this directly skips the presence check
     * that bind performs.
     */
    public ActivityClearBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnClearCache,
                        @NonNull Button btnClearAllData) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClearCache = btnClearCache;
        this.btnClearAllData = btnClearAllData;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_clear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClearBinding bind(@NonNull View view) {
        // The order here fixes each view's index below: 0 is back, 1 is clear cache and 2 is clear
        // all data. Reordering one list without the other would swap the buttons.
        int[] ids = {R.id.btnBack, R.id.btnClearCache, R.id.btnClearAllData};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the id in package:type/entry form, so the message names
                // exactly which button the layout lacks.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast assumes the found view has the expected class; a view of another class under
        // one of these ids throws ClassCastException.
        return new ActivityClearBinding((LinearLayout) view, (Button) views[0], (Button) views[1], (Button) views[2]);
    }
}
