/*
 * Opens DashboardActivity under Robolectric after setting login or app preferences, then checks
 * what it shows. The checks cover the account-expired dialog, the expiry text on the more tab,
 * logout, and whether every shown LabelledImageButton on each bottom tab has a click listener.
 * open builds and resumes the activity and idles the main looper, so its startup work has run
 * before any check.
 */
package com.velbevel.devplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import com.velbevel.hulkxtream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.category.ProfileFragment;
import app.category.StreamCategoryFragment;
import app.query.AppPrefs;
import app.query.LoginPrefs;
import app.ui.AppUtils;
import app.views.LabelledImageButton;

/** The dashboard's account checks, its bars' controls and its way out. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private DashboardActivity open() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void anExpiredAccountShowsTheAccountExpiredAlertAndAValidOneDoesNot() {
        // expdate holds Unix seconds; one hour ahead counts as valid, so no dialog is shown.
        LoginPrefs.editor.putString("expdate", String.valueOf(System.currentTimeMillis() / 1000 + 3600)).commit();
        open();
        assertNull(ShadowDialog.getLatestDialog());

        // Sixty seconds in the past makes the account expired for the next open.
        LoginPrefs.editor.putString("expdate", String.valueOf(System.currentTimeMillis() / 1000 - 60)).commit();
        DashboardActivity activity = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.account_expire),
                ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void theMoreTabShowsAnExpiryPastTheYear2038() {
        TimeZone zone = TimeZone.getDefault();
        // UTC makes the formatted expiry the same on any machine; the old zone is restored in
        // finally.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // This seconds value is larger than 2^31 - 1, the largest int, so the shown expiry
            // depends on it being read without int overflow.
            LoginPrefs.editor.putString("expdate", "4102444800").commit();
            DashboardActivity activity = open();

            activity.getBinding().moreTab.getRoot().performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The expiry text is read from tvURL in the profile fragment; endsWith leaves any
            // label before the date out of the check.
            String expiry = ((TextView) ((ProfileFragment) activity.currentFragment).requireView()
                    .findViewById(R.id.tvURL)).getText().toString();
            assertTrue(expiry, expiry.endsWith("January 1, 2100"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void logoutClearsTheLoginAndReturnsToTheLoginScreen() {
        // Logged in first so that logout has a flag to clear; the later reads default to true, so
        // a removed key would also fail, and logout must store false.
        AppPrefs.saveBoolean("userLogin", true);
        DashboardActivity activity = open();

        AppUtils.INSTANCE.logout(activity);

        assertFalse(AppPrefs.getBoolean("userLogin", true));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterActivity.class.getName(), next.getComponent().getClassName());

        // With no context the login is still cleared.
        AppPrefs.saveBoolean("userLogin", true);
        AppUtils.INSTANCE.logout(null);
        assertFalse(AppPrefs.getBoolean("userLogin", true));
    }

    @Test
    public void everyControlShownOnEachTabActsWhenTappedAndTheStreamListKeepsItsSearchAndOptions() {
        // Each tab is checked under content views 1 and 3, stored in all three dashboard view
        // preferences before each open.
        for (int contentView : new int[] {1, 3}) {
            for (String key : new String[] {"movieDashboardContentView", "seriesDashboardContentView", "liveDashboardView"}) {
                AppPrefs.editor.putInt(key, contentView).commit();
            }
            DashboardActivity activity = open();
            String[] names = {"home", "movies", "series", "live", "playlist", "more"};
            View[] tabs = {activity.getBinding().homeTab.getRoot(), activity.getBinding().moviesTab.getRoot(),
                    activity.getBinding().seriesTab.getRoot(), activity.getBinding().liveTab.getRoot(),
                    activity.getBinding().playlistTab.getRoot(), activity.getBinding().moreTab.getRoot()};
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The words of the shown controls that nothing listens to.
                List<String> idle = new ArrayList<>();
                for (View view : Launcher.shownViews(activity.getWindow().getDecorView())) {
                    // Only LabelledImageButtons are checked; their content descriptions name any
                    // control without a listener in the failure message.
                    if (view instanceof LabelledImageButton && !view.hasOnClickListeners()) {
                        idle.add(String.valueOf(view.getContentDescription()));
                    }
                }
                // Comparing with an empty list makes a failure print the idle controls for this
                // tab and content view.
                assertEquals(names[i] + " with content view " + contentView, new ArrayList<String>(), idle);
                // Only the movies tab with content view 1 must also show the search icon and the
                // options in its app bar.
                if (i == 1 && contentView == 1) {
                    StreamCategoryFragment movies = (StreamCategoryFragment) activity.currentFragment;
                    assertTrue(movies.getBinding().appbar.ivSearch.isShown());
                    assertTrue(movies.getBinding().appbar.optionsView.isShown());
                }
            }
        }
    }
}
