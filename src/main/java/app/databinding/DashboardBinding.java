package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.hulkxtream.R;

/**
 * Dashboard screen: the drawer with the toolbar include.
 */
public final class DashboardBinding implements ViewBinding {

    @NonNull
    public final DrawerLayout rootView;
    /** The root itself, which carries the drawerLayout id. */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final AppbarBinding toolbarBinding;

    public DashboardBinding(@NonNull DrawerLayout rootView, @NonNull AppbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.drawerLayout = rootView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required views are looked up in order, and missingId always holds the id being searched.
     */
    @NonNull
    public static DashboardBinding bind(@NonNull View view) {
        int missingId = R.id.appbar;
        View toolbarBindingView = ViewBindings.findChildViewById(view, R.id.appbar);
        if (toolbarBindingView != null) {
            AppbarBinding toolbarBinding = AppbarBinding.bind(toolbarBindingView);
            return new DashboardBinding((DrawerLayout) view, toolbarBinding);
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
