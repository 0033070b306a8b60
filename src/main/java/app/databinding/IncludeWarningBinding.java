/*
 * Binds the included content-warning box from an existing view; bind requires only the learn-more
 * button. The same root view is stored twice, once as rootView and once as contentWarning, so both
 * fields refer to one LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/**
 * Included content-warning box: the box itself (also the root) and its learn-more button.
 */
public final class IncludeWarningBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button btnLearnMore;
    /**
     * Same object as rootView, as bind sets it, so showing or hiding either one affects the same
     * view.
     */
    @NonNull
    public final LinearLayout contentWarning;

    public IncludeWarningBinding(@NonNull LinearLayout rootView,
                                 @NonNull Button btnLearnMore,
                                 @NonNull LinearLayout contentWarning) {
        this.rootView = rootView;
        this.btnLearnMore = btnLearnMore;
        this.contentWarning = contentWarning;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeWarningBinding bind(@NonNull View view) {
        // This is the only required id, so any missing-view error names btnLearnMore.
        int missingId = R.id.btnLearnMore;
        Button btnLearnMore = (Button) ViewBindings.findChildViewById(view, R.id.btnLearnMore);
        if (btnLearnMore != null) {
            // The root is the warning box.
            LinearLayout contentWarning = (LinearLayout) view;
            return new IncludeWarningBinding((LinearLayout) view, btnLearnMore, contentWarning);
        }
        // Thrown only when the button is absent. A root that is not a LinearLayout instead fails
        // with ClassCastException once the button has been found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
