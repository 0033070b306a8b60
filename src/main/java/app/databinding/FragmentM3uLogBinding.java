/*
 * Wraps the inflated M3U login layout so callers reach its views through typed fields instead of
 * repeated id lookups. The inflate methods build the view tree and pass its root to bind. bind
 * searches that tree for each id and stops with an exception at the first required view that is
 * absent; otherwise it builds the holder, whose fields are final. The included button bar is
 * resolved by passing its subtree to IncludeButtonsBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.IncludeButtonsBinding;
import com.velbevel.hulkxtream.R;

/**
 * M3U login form: name, playlist URL and EPG URL fields, the two action buttons and the ad slot.
 */
public final class FragmentM3uLogBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    /**
     * This is the only nullable field here. bind looks it up without a null check, so a layout
     * variant that lacks this id still binds.
     */
    @Nullable
    public final ImageView ivAppLogo;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etP3;

    @NonNull
    public final EditText etEPG;

    @NonNull
    public final IncludeButtonsBinding includeButtons;

    @NonNull
    public final RelativeLayout rlAds;

    private FragmentM3uLogBinding(@NonNull ScrollView rootView,
            @Nullable ImageView ivAppLogo,
            @NonNull EditText etName,
            @NonNull EditText etP3,
            @NonNull EditText etEPG,
            @NonNull IncludeButtonsBinding includeButtons,
            @NonNull RelativeLayout rlAds) {
        this.rootView = rootView;
        this.ivAppLogo = ivAppLogo;
        this.etName = etName;
        this.etP3 = etP3;
        this.etEPG = etEPG;
        this.includeButtons = includeButtons;
        this.rlAds = rlAds;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentM3uLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentM3uLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attach set to false lets the root take its layout
        // parameters from parent, while still returning the root itself, which bind needs.
        // Attaching is then done by hand, and with attachToParent true the parent must be non-null
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_m3u_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view; a missing required one throws with its id name. */
    @NonNull
    public static FragmentM3uLogBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivAppLogo;
        // There is no null check here, unlike every lookup after it, so an absent logo gives a
        // null field instead of an error.
        ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
        id = R.id.etName;
        EditText etName = ViewBindings.findChildViewById(rootView, id);
        if (etName == null) {
            return missing(rootView, id);
        }
        id = R.id.etP3;
        EditText etP3 = ViewBindings.findChildViewById(rootView, id);
        if (etP3 == null) {
            return missing(rootView, id);
        }
        id = R.id.etEPG;
        EditText etEPG = ViewBindings.findChildViewById(rootView, id);
        if (etEPG == null) {
            return missing(rootView, id);
        }
        id = R.id.includeButtons;
        View includeButtonsView = ViewBindings.findChildViewById(rootView, id);
        if (includeButtonsView == null) {
            return missing(rootView, id);
        }
        // The include's root carries the includeButtons id, so the nested binding finds and checks
        // both buttons itself and throws its own error if either is absent.
        IncludeButtonsBinding includeButtons = IncludeButtonsBinding.bind(includeButtonsView);
        id = R.id.rlAds;
        RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
        if (rlAds == null) {
            return missing(rootView, id);
        }
        // The cast assumes the layout root is a ScrollView; any other root type throws
        // ClassCastException here.
        return new FragmentM3uLogBinding((ScrollView) rootView, ivAppLogo, etName, etP3, etEPG, includeButtons, rlAds);
    }

    /**
     * Declared to return the binding type only so bind can write return missing(...). It never
     * returns normally and always throws, naming the id by its full resource name.
     */
    private static FragmentM3uLogBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
