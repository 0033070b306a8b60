/*
 * Binds a bar layout that holds a negative and a positive button, either by inflating the
 * button_bar layout or by binding an existing view. inflate always inflates detached, attaches the
 * result by hand when asked, and then calls bind. bind looks up both buttons and throws an
 * exception naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

public final class ButtonBarBinding implements ViewBinding {

    /**
     * Layout variant passed in by the caller; bind always passes 0, and getRoot returns rootLayout
     * for every value.
     */
    public final int variant;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View negativeButton;
    @NonNull
    public final TextView positiveButton;

    public ButtonBarBinding(@NonNull LinearLayout rootLayout,
                            @NonNull View negativeButton,
                            @NonNull TextView positiveButton,
                            int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            default: {
                return rootLayout;
            }
        }
    }

    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // With attach set to false, inflate returns the inflated layout itself rather than the
        // parent, which is the view bind expects. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.button_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonBarBinding bind(@NonNull View view) {
        // Id of the view being looked up, reported if it is missing.
        int missingId = R.id.buttonNegative;
        Button negativeButton = (Button) ViewBindings.findChildViewById(view, R.id.buttonNegative);
        if (negativeButton != null) {
            missingId = R.id.buttonPositive;
            Button positiveButton = (Button) ViewBindings.findChildViewById(view, R.id.buttonPositive);
            if (positiveButton != null) {
                // The root is cast to LinearLayout, so binding a root of another type throws
                // ClassCastException after both lookups succeed.
                return new ButtonBarBinding((LinearLayout) view, negativeButton, positiveButton, 0);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
