package app.ui2;

import com.velbevel.devplayer.activities.DashboardActivity;

/**
 * The OK of the account-expired dialog: an expired account can't use the app, so the dashboard
 * and every screen under it close.
 */
public final class ExpiryDismissAction implements Runnable {
    public final DashboardActivity activity;

    public ExpiryDismissAction(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Unlike finish, this also closes the activities below the dashboard in the same task.
        activity.finishAffinity();
    }
}
