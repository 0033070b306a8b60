/*
 * Binds one tab item: inflate builds the tab_item layout unattached, adds it to the parent when
 * asked, and bind finds the icon under it, returning a binding or throwing a NullPointerException
 * that names the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/**
 * One entry of the dashboard's bottom bar: a focusable frame around the tab's icon.
 */
public final class TabItemBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView icon;

    public TabItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value the tab's own frame; with attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabItemBinding bind(@NonNull View view) {
        ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
        if (icon != null) {
            // The view handed to bind must be a FrameLayout, or this cast throws
            // ClassCastException.
            return new TabItemBinding((FrameLayout) view, icon);
        }
        String resourceName = view.getResources().getResourceName(R.id.icon);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
