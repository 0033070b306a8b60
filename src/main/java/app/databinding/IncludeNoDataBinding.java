/*
 * Binds the included no-data box. It has no inflate method, so it is only built from an existing
 * view passed to bind. bind requires the image view and casts the given root to LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/**
 * Included "no data" box with its image.
 */
public final class IncludeNoDataBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView ivNoData;

    public IncludeNoDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData) {
        this.rootView = rootView;
        this.ivNoData = ivNoData;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNoDataBinding bind(@NonNull View view) {
        // This is the only required id, so the error below always names ivNoData.
        int missingId = R.id.ivNoData;
        ImageView ivNoData = (ImageView) ViewBindings.findChildViewById(view, R.id.ivNoData);
        if (ivNoData != null) {
            return new IncludeNoDataBinding((LinearLayout) view, ivNoData);
        }
        // Reached when the image is absent from the given view's subtree. A non-LinearLayout root
        // is never cast on this path.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
