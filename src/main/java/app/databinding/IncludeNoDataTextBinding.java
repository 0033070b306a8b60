/*
 * Binds the included no-data text from a view that already exists, such as the include found by
 * FragmentParentalCategoryBinding. bind requires the text view and throws naming its id if it is
 * absent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/**
 * Included "no data found" text (include_no_data_text).
 */
public final class IncludeNoDataTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvNoDataFound;

    public IncludeNoDataTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoDataFound) {
        this.rootView = rootView;
        this.tvNoDataFound = tvNoDataFound;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNoDataTextBinding bind(@NonNull View view) {
        // This is the only required child. The lookup searches the given view's subtree, so the
        // view passed in must be the include's root.
        TextView tvNoDataFound = ViewBindings.findChildViewById(view, R.id.tvNoDataFound);
        if (tvNoDataFound == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tvNoDataFound)));
        }
        // The root must be a LinearLayout or this cast throws ClassCastException.
        return new IncludeNoDataTextBinding((LinearLayout) view, tvNoDataFound);
    }
}
