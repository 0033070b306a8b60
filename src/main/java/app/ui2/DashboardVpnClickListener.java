/*
 * Opens the VPN connect screen, or for any mode other than 0 switches the dashboard to the more
 * tab.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.ui.DashboardState;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.vpn.activties.VPNConnectActivity;

public final class DashboardVpnClickListener implements View.OnClickListener {

    public final int mode; // 0=vpnScreen, 1=moreTabNav
    public final DashboardActivity activity;

    public DashboardVpnClickListener(DashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent(
                        activity,
                        VPNConnectActivity.class
                );
                activity.startActivity(intent);
                break;
            }
            default: { /* moreTabNav */
                // Tab 4 is the more tab; the switch is skipped when it is already selected, so a
                // repeat tap does nothing.
                if (DashboardState.selectedTab != 4) {
                    activity.selectMoreTab();
                }
                break;
            }
        }
    }
}
