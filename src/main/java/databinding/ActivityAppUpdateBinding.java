/*
 * Holds typed references to the views of the app-update layout so the screen can reach them
 * without repeated lookups. A screen calls inflate, which builds the layout and passes its root to
 * bind. bind finds each required view by id, wraps the two included sections in their own
 * bindings, and either returns a complete binding or throws, naming the first id it could not
 * find. Every field is final and set once in the private constructor, so a binding can only come
 * from inflate or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.AddHeaderBinding;
import app.databinding.ButtonBarBinding;
import com.velbevel.hulkxtream.R;

/**
 * App-update screen: header bar, update title and message, progress bar, the back / check
 * buttons and the two ad slots.
 */
public final class ActivityAppUpdateBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AddHeaderBinding appbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ButtonBarBinding includeButton;

    @NonNull
    public final RelativeLayout rlAds;

    @NonNull
    public final RelativeLayout rlAds2;

    /**
     * Private so that instances come only from bind, which has already checked that none of these
     * views is null.
     */
    private ActivityAppUpdateBinding(@NonNull LinearLayout rootView,
            @NonNull AddHeaderBinding appbar,
            @NonNull TextView titleText,
            @NonNull TextView messageText,
            @NonNull ProgressBar progressBar,
            @NonNull ButtonBarBinding includeButton,
            @NonNull RelativeLayout rlAds,
            @NonNull RelativeLayout rlAds2) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.titleText = titleText;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.includeButton = includeButton;
        this.rlAds = rlAds;
        this.rlAds2 = rlAds2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is asked for, so that the parent
        // only supplies layout params and bind always receives the layout's own root. With true,
        // inflate would return the parent instead, and the root would be added only below.
        View root = inflater.inflate(R.layout.activity_app_update, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view; a missing required one throws with its id name. */
    @NonNull
    public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
        // id is reused for each lookup, so whichever lookup fails, missing() reports that exact
        // id.
        int id;
        id = R.id.appbar;
        View appbarView = ViewBindings.findChildViewById(rootView, id);
        if (appbarView == null) {
            return missing(rootView, id);
        }
        // appbar and includeButton are included layouts; their inner views are bound by their own
        // binding classes from the container found here.
        AddHeaderBinding appbar = AddHeaderBinding.bind(appbarView);
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missing(rootView, id);
        }
        id = R.id.messageText;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            return missing(rootView, id);
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            return missing(rootView, id);
        }
        id = R.id.includeButton;
        View includeButtonView = ViewBindings.findChildViewById(rootView, id);
        if (includeButtonView == null) {
            return missing(rootView, id);
        }
        ButtonBarBinding includeButton = ButtonBarBinding.bind(includeButtonView);
        id = R.id.rlAds;
        RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
        if (rlAds == null) {
            return missing(rootView, id);
        }
        id = R.id.rlAds2;
        RelativeLayout rlAds2 = ViewBindings.findChildViewById(rootView, id);
        if (rlAds2 == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException; the checks
        // above ensure that no argument is null.
        return new ActivityAppUpdateBinding((LinearLayout) rootView, appbar, titleText, messageText, progressBar, includeButton, rlAds, rlAds2);
    }

    /**
     * Declared to return a binding only so that callers can write return missing(...); it always
     * throws, with the id turned into its resource name (package:type/entry) for the message.
     */
    private static ActivityAppUpdateBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
