/*
 * Binds the dashboard layout, whose DrawerLayout root holds a toolbar include, the content frame,
 * the drawer's frame and six tab includes. bind finds each required view in order and binds the
 * includes through their own binding classes. It records in missingId the id it is currently
 * seeking, so a single exception at the end can name whichever view was absent. The constructor
 * only stores what bind hands it, and both inflate forms end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.hulkxtream.R;

/**
 * Dashboard screen: the drawer with the toolbar include, the content frame the tabs' fragments
 * go in, the bottom bar's tabs and the drawer's own frame.
 */
public final class ActivityDashboardBinding implements ViewBinding {

    @NonNull
    public final DrawerLayout rootView;
    /** The root itself, which carries the drawerLayout id. */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final AppbarBinding toolbarBinding;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final FrameLayout drawerContainer;
    @NonNull
    public final TabItemBinding homeTab;
    @NonNull
    public final TabItemBinding moviesTab;
    @NonNull
    public final TabItemBinding seriesTab;
    @NonNull
    public final TabItemBinding liveTab;
    @NonNull
    public final TabItemBinding playlistTab;
    @NonNull
    public final TabItemBinding moreTab;

    public ActivityDashboardBinding(@NonNull DrawerLayout rootView, @NonNull AppbarBinding toolbarBinding,
                            @NonNull FrameLayout frameLayout, @NonNull FrameLayout drawerContainer,
                            @NonNull TabItemBinding homeTab, @NonNull TabItemBinding moviesTab,
                            @NonNull TabItemBinding seriesTab, @NonNull TabItemBinding liveTab,
                            @NonNull TabItemBinding playlistTab, @NonNull TabItemBinding moreTab) {
        this.rootView = rootView;
        this.drawerLayout = rootView;
        this.toolbarBinding = toolbarBinding;
        this.frameLayout = frameLayout;
        this.drawerContainer = drawerContainer;
        this.homeTab = homeTab;
        this.moviesTab = moviesTab;
        this.seriesTab = seriesTab;
        this.liveTab = liveTab;
        this.playlistTab = playlistTab;
        this.moreTab = moreTab;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDashboardBinding bind(@NonNull View view) {
        // missingId starts at the first id sought and moves on each time a lookup succeeds.
        // Whichever branch falls through therefore leaves it on the view that was not found.
        int missingId = R.id.appbar;
        View toolbarBindingView = ViewBindings.findChildViewById(view, R.id.appbar);
        if (toolbarBindingView != null) {
            AppbarBinding toolbarBinding = AppbarBinding.bind(toolbarBindingView);
            missingId = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, missingId);
            if (frameLayout != null) {
                missingId = R.id.drawerContainer;
                FrameLayout drawerContainer = ViewBindings.findChildViewById(view, missingId);
                if (drawerContainer != null) {
                    // The order matches the constructor's tab parameters: index 0 is home and
                    // index 5 is more.
                    int[] tabIds = {R.id.homeTab, R.id.moviesTab, R.id.seriesTab, R.id.liveTab, R.id.playlistTab, R.id.moreTab};
                    TabItemBinding[] tabs = new TabItemBinding[tabIds.length];
                    for (int i = 0; i < tabIds.length; i++) {
                        missingId = tabIds[i];
                        View tabView = ViewBindings.findChildViewById(view, missingId);
                        if (tabView == null) {
                            // Stopping at the first gap leaves that slot and every later slot
                            // null, while missingId still holds the absent tab's id.
                            break;
                        }
                        tabs[i] = TabItemBinding.bind(tabView);
                    }
                    // Checking only the last slot is enough because of the break. For example, if
                    // liveTab at index 3 is absent, the loop stops at i = 3, slots 3 to 5 stay
                    // null, this test fails, and the exception names liveTab.
                    if (tabs[tabs.length - 1] != null) {
                        // The root is cast to DrawerLayout, so the layout's top element must be
                        // one.
                        return new ActivityDashboardBinding((DrawerLayout) view, toolbarBinding, frameLayout, drawerContainer,
                                tabs[0], tabs[1], tabs[2], tabs[3], tabs[4], tabs[5]);
                    }
                }
            }
        }
        // Reached when any required view is absent: the appbar include, either frame, or any tab.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
