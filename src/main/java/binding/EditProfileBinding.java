/*
 * Holds typed references to the edit-profile layout's root and its six child views, so callers
 * reach them without their own lookups. inflate creates the layout and passes it to bind. bind
 * finds every view by id, throws on the first one that is absent, and hands all of them to the
 * constructor in a fixed order.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.hulkxtream.R;

/**
 * Edit-profile screen: the profile's name, username, password (with its show/hide toggle) and
 * url, and the button that saves them.
 */
public final class EditProfileBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etUsername;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivPasswordToggle;
    @NonNull
    public final EditText etUrl;
    @NonNull
    public final Button btnUpdate;

    /**
     * Stores the views exactly as given and checks nothing, so a caller other than bind must pass
     * matching, non-null views itself.
     */
    public EditProfileBinding(@NonNull LinearLayout rootView, @NonNull EditText etName, @NonNull EditText etUsername,
                              @NonNull EditText etPassword, @NonNull ImageView ivPasswordToggle,
                              @NonNull EditText etUrl, @NonNull Button btnUpdate) {
        this.rootView = rootView;
        this.etName = etName;
        this.etUsername = etUsername;
        this.etPassword = etPassword;
        this.ivPasswordToggle = ivPasswordToggle;
        this.etUrl = etUrl;
        this.btnUpdate = btnUpdate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the parent only supplies layout parameters.
        // Adding the view afterwards means bind sees the same tree either way. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is reported by its id name.
     */
    @NonNull
    public static EditProfileBinding bind(@NonNull View view) {
        // The order of ids fixes each view's array index, and it must match the casts in the
        // constructor call below. For example, a missing etPassword stops the loop at i = 2, and
        // the message ends with its name in package:id/etPassword form.
        int[] ids = {R.id.etName, R.id.etUsername, R.id.etPassword, R.id.ivPasswordToggle, R.id.etUrl, R.id.btnUpdate};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                String resourceName = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // The root itself must be a LinearLayout, or this cast throws ClassCastException.
        return new EditProfileBinding((LinearLayout) view, (EditText) views[0], (EditText) views[1],
                (EditText) views[2], (ImageView) views[3], (EditText) views[4], (Button) views[5]);
    }
}
