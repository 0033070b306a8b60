package app.ui2;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.databinding.ActivityDashboardBinding;
import app.ui.AnimationUtils2;
import com.velbevel.devplayer.activities.DashboardActivity;

/**
 * One listener class serves two dashboard buttons, chosen by mode.
 */
public final class DashboardDrawerClickListener implements View.OnClickListener {

    public final int mode; // 0=drawerBtnNav, 1=seriesTabNav
    public final DashboardActivity activity;

    public DashboardDrawerClickListener(DashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                DrawerLayout drawerLayout = ((ActivityDashboardBinding) activity.getBinding()).drawerLayout;
                if (drawerLayout != null) {
                    // After the drawer call, focus is forced onto the layout so remote or keyboard
                    // navigation lands inside it.
                    drawerLayout.openDrawer(GravityCompat.START);
                    drawerLayout.setFocusable(true);
                    drawerLayout.requestFocus();
                    drawerLayout.requestFocusFromTouch();
                }
                break;
            }
            default: { /* seriesTabNav */
                // Value 2 marks the series tab as current; clicking it again does nothing.
                if (AnimationUtils2.animationDelay != 2) {
                    activity.selectSeriesTab();
                }
                break;
            }
        }
    }
}
