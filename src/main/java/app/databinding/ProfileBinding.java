/*
 * Gives typed access to the menu screen's root and its six child views. inflate builds the layout
 * without attaching it, adds it to the parent when asked, then calls bind. bind looks the children
 * up one by one and either returns a binding holding all six or throws a NullPointerException
 * naming the first id not found. The constructor is private, so inflate and bind are the only ways
 * to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/**
 * The menu screen (profile): the account's name, username and expiry, the profile-list arrow and
 * the menu list.
 */
public final class ProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvManageProfile;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvURL;
    @NonNull
    public final TextView tvUsername;

    private ProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvManageProfile,
            @NonNull TextView tvName, @NonNull TextView tvURL, @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.ivNext = ivNext;
        this.recyclerView = recyclerView;
        this.tvManageProfile = tvManageProfile;
        this.tvName = tvName;
        this.tvURL = tvURL;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's own root rather
        // than the parent, which bind needs; when attachToParent is true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break reports the view that was missing.
        int id;
        // A labelled block: each failed lookup breaks out of it, skipping the return and falling
        // through to the throw below.
        missingId:
        {
            id = R.id.ivNext;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tvManageProfile;
            TextView tvManageProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvManageProfile == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvURL;
            TextView tvURL = ViewBindings.findChildViewById(rootView, id);
            if (tvURL == null) {
                break missingId;
            }
            id = R.id.tvUsername;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }
            // rootView must be a LinearLayout; any other root type fails here with a
            // ClassCastException even after all six views were found.
            return new ProfileBinding((LinearLayout) rootView, ivNext, recyclerView, tvManageProfile,
                    tvName, tvURL, tvUsername);
        }
        // id still holds the id of the lookup that failed, e.g. R.id.tvURL when only that view is
        // absent, since every earlier lookup succeeded and later ones never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
