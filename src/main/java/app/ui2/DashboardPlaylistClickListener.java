package app.ui2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.category.CategoryFragment2;
import app.databinding.ActivityDashboardBinding;
import app.ui.AnimationUtils2;
import com.velbevel.devplayer.activities.DashboardActivity;

/**
 * 0 goes to the home tab; any other value opens the playlist tab.
 */
public final class DashboardPlaylistClickListener implements View.OnClickListener {

    public final int mode; // 0=homeTabNav, 1=playlistTabNav
    public final DashboardActivity activity;

    public DashboardPlaylistClickListener(DashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Value 0 means home is already shown.
                if (AnimationUtils2.animationDelay != 0) {
                    activity.selectHomeTab();
                }
                break;
            }
            default: { /* playlistTabNav */
                // Value 5 marks playlist as current. It is set first so that the header update and
                // bottom bar below read the new tab.
                if (AnimationUtils2.animationDelay != 5) {
                    AnimationUtils2.animationDelay = 5;
                    activity.updateHeader();
                    // Only the sixth flag is true, highlighting the playlist entry. The trailing
                    // 31 is passed through unchanged.
                    DashboardActivity.updateBottomBarSelection(
                            activity,
                            false,
                            false,
                            false,
                            false,
                            false,
                            true,
                            31
                    );
                    CategoryFragment2 fragment = new CategoryFragment2();
                    Bundle args = new Bundle();
                    // The fragment uses this argument to list playlist categories.
                    args.putString("type", "playlist");
                    fragment.setArguments(args);
                    // The activity tracks the fragment it shows, so the reference is stored before
                    // the fragment is displayed.
                    activity.currentFragment = fragment;
                    activity.showFragment(fragment);
                    ImageView icon = ((ActivityDashboardBinding) activity.getBinding()).playlistTab.icon;
                    if (icon != null) {
                        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
                        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                                icon,
                                scaleX,
                                scaleY
                        );
                        // The animator is new, so cancelling it has no effect before it starts.
                        animator.cancel();
                        animator.setDuration(activity.animationDuration);
                        // Repeat mode 2 is reverse, and one repeat grows the icon to 1.2x and
                        // returns it to 1x in a single pulse.
                        animator.setRepeatCount(1);
                        animator.setRepeatMode(2);
                        animator.start();
                    }
                }
                break;
            }
        }
    }
}
