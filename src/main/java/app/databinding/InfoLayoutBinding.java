/*
 * Binds the info layout that holds a description text. inflate builds the layout and passes its
 * root to bind, which requires the description view and throws with its id name when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/** A detail screen's information block (info_layout): the description text. */
public final class InfoLayoutBinding implements ViewBinding {

    /**
     * Named root rather than rootView; getRoot returns it typed only as View.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvDescription;

    public InfoLayoutBinding(@NonNull LinearLayout root, @NonNull TextView tvDescription) {
        this.root = root;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static InfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Attach is false so bind receives the layout root itself. When attachToParent is true,
        // parent must be non-null for the manual addView.
        View root = inflater.inflate(R.layout.info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoLayoutBinding bind(@NonNull View view) {
        // Searches only the given view's subtree, so the view passed in must be the layout root.
        TextView tvDescription = ViewBindings.findChildViewById(view, R.id.tvDescription);
        if (tvDescription == null) {
            String resourceName = view.getResources().getResourceName(R.id.tvDescription);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is assumed to be a LinearLayout; any other type throws ClassCastException.
        return new InfoLayoutBinding((LinearLayout) view, tvDescription);
    }
}
