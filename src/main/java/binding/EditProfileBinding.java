package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.hulkxtream.R;

/**
 * Edit-profile screen: the password field and its show/hide toggle.
 */
public final class EditProfileBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivPasswordToggle;

    public EditProfileBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPassword, @NonNull ImageView ivPasswordToggle) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.ivPasswordToggle = ivPasswordToggle;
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
        View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required views are looked up in order, and missingId always holds the id being searched.
     */
    @NonNull
    public static EditProfileBinding bind(@NonNull View view) {
        int missingId = R.id.etPassword;
        EditText etPassword = (EditText) ViewBindings.findChildViewById(view, R.id.etPassword);
        if (etPassword != null) {
            missingId = R.id.ivPasswordToggle;
            ImageView ivPasswordToggle = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPasswordToggle);
            if (ivPasswordToggle != null) {
                return new EditProfileBinding((RelativeLayout) view, etPassword, ivPasswordToggle);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
