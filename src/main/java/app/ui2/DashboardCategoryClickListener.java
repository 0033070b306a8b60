/*
 * Handles two dashboard clicks: opening the sort dialog for the current tab's category list, or
 * switching to the live tab.
 */
package app.ui2;

import android.view.View;

import app.ui.DashboardState;
import app.ui.DialogUtils;
import com.velbevel.devplayer.activities.DashboardActivity;

public final class DashboardCategoryClickListener implements View.OnClickListener {

    public final int mode; // 0=sortDialog, 1=liveTabNav
    public final DashboardActivity activity;

    public DashboardCategoryClickListener(DashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any mode other than 0 takes the live-tab branch, not only 1.
        switch (mode) {
            case 0: {
                int i = DashboardState.selectedTab;
                // Tab 0 has no sort key, so no dialog opens there.
                if (i != 0) {
                    String sortKey;
                    if (i == 1) {
                        sortKey = "movie_category";
                    } else if (i == 2) {
                        sortKey = "series_category";
                    } else if (i == 3) {
                        sortKey = "live_category";
                    } else if (i == 5) {
                        sortKey = "playlist_category";
                    } else {
                        // Tabs without their own key, such as 4, fall back to "movie_category".
                        sortKey = "movie_category";
                    }
                    DialogUtils.showSortingDialog(activity, sortKey, new DashboardNavListener(activity));
                }
                break;
            }
            default: { /* liveTabNav */
                // Skipped when the live tab (3) is already selected, so it is not reselected.
                if (DashboardState.selectedTab != 3) {
                    activity.selectLiveTab();
                }
                break;
            }
        }
    }
}
