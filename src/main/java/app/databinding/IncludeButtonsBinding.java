/*
 * Binds the two-button bar included in forms such as the M3U login screen, giving typed access to
 * both buttons. Either inflate or a parent binding's bind call hands a root view to bind. bind
 * requires both buttons and throws on the first one that is absent.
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
 * Included pair of buttons (first and second action) under a form.
 */
public final class IncludeButtonsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    private IncludeButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull Button firstButton,
            @NonNull Button secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the returned view is the layout root and not parent. Attaching
        // happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.include_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view; a missing required one throws with its id name. */
    @NonNull
    public static IncludeButtonsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.firstButton;
        Button firstButton = ViewBindings.findChildViewById(rootView, id);
        // Checked before secondButton, so if both buttons are absent the error names firstButton.
        if (firstButton == null) {
            return missing(rootView, id);
        }
        id = R.id.secondButton;
        Button secondButton = ViewBindings.findChildViewById(rootView, id);
        if (secondButton == null) {
            return missing(rootView, id);
        }
        // Assumes the include's root is a LinearLayout; another root type throws
        // ClassCastException.
        return new IncludeButtonsBinding((LinearLayout) rootView, firstButton, secondButton);
    }

    /**
     * Never returns normally; its return type exists only so bind can write return missing(...).
     */
    private static IncludeButtonsBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
