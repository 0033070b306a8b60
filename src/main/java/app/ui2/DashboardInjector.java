package app.ui2;

import com.velbevel.devplayer.activities.DashboardActivity;

/**
 * Injection entry point for the dashboard.
 */
public interface DashboardInjector {
    /**
     * ActivityComponentImpl fills only recentWatchDatabase through this method.
     */
    void inject(DashboardActivity activity);
}
