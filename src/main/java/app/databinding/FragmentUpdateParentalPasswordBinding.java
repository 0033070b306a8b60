/*
 * Binds the change-parental-password layout so a screen can read the three password fields and the
 * fingerprint-lock checkbox and reach the included button bar. inflate builds the view tree and
 * passes its root to bind. bind looks up the five required views one after another, each only
 * after the previous one was found. It either returns a filled holder or throws naming the first
 * absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.hulkxtream.R;

/**
 * Update-parental-password screen: the old, new and repeated password fields, the fingerprint-lock
 * checkbox and the button bar.
 */
public final class FragmentUpdateParentalPasswordBinding implements ViewBinding {

    /**
     * Public, so callers can read the root directly as well as through getRoot, which returns it
     * typed only as View.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EditText etOldPassword;
    @NonNull
    public final EditText etNewPassword;
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final CheckBox checkboxFingerPrintLock;
    /**
     * The included button bar's binding, built by ButtonBarBinding.bind from the include's root
     * view once that view is found.
     */
    @NonNull
    public final ButtonBarBinding includeButton;

    public FragmentUpdateParentalPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etOldPassword,
            @NonNull EditText etNewPassword, @NonNull EditText etConfirmPassword,
            @NonNull CheckBox checkboxFingerPrintLock, @NonNull ButtonBarBinding includeButton) {
        this.rootView = rootView;
        this.etOldPassword = etOldPassword;
        this.etNewPassword = etNewPassword;
        this.etConfirmPassword = etConfirmPassword;
        this.checkboxFingerPrintLock = checkboxFingerPrintLock;
        this.includeButton = includeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdateParentalPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root that bind expects. The manual
        // addView afterwards requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_update_parental_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpdateParentalPasswordBinding bind(@NonNull View view) {
        // missingId is moved to each id just before its lookup, so whichever lookup fails leaves
        // its own id here for the message.
        int missingId = R.id.etOldPassword;
        EditText etOldPassword = (EditText) ViewBindings.findChildViewById(view, R.id.etOldPassword);
        if (etOldPassword != null) {
            missingId = R.id.etNewPassword;
            EditText etNewPassword = (EditText) ViewBindings.findChildViewById(view, R.id.etNewPassword);
            if (etNewPassword != null) {
                missingId = R.id.etConfirmPassword;
                EditText etConfirmPassword = (EditText) ViewBindings.findChildViewById(view, R.id.etConfirmPassword);
                if (etConfirmPassword != null) {
                    missingId = R.id.checkboxFingerPrintLock;
                    CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkboxFingerPrintLock);
                    if (checkbox != null) {
                        missingId = R.id.includeButton;
                        View includeButton = ViewBindings.findChildViewById(view, R.id.includeButton);
                        if (includeButton != null) {
                            // Every required view has been found at this point. The root cast
                            // assumes a LinearLayout and throws ClassCastException otherwise.
                            return new FragmentUpdateParentalPasswordBinding((LinearLayout) view, etOldPassword, etNewPassword,
                                    etConfirmPassword, checkbox, ButtonBarBinding.bind(includeButton));
                        }
                    }
                }
            }
        }
        // Reached only if a lookup returned null. For example, with the checkbox absent, missingId
        // is R.id.checkboxFingerPrintLock, the button bar is never searched, and the message names
        // the checkbox.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
