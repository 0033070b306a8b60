/*
 * Runs the speed test, update check and account screens against local servers. Each server's
 * address is put into AppPrefs or LoginPrefs before the screen is built, so the screen uses it on
 * its first request. Network work ends on background threads, so each test waits with waitFor for
 * a visible sign of completion: the start button enabled again, the progress bar gone, or the
 * expiry text changed. mbps and chartPoints read results back from the views. Servers are opened
 * in try-with-resources, so they close even when an assertion fails.
 */
package com.velbevel.devplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.hulkxtream.R;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.category.ProfileFragment;
import app.query.AppPrefs;
import app.query.LoginPrefs;
import app.ui.AppUtils;
import stubs.server.SpeedTestServer;
import stubs.server.StubServer;
import stubs.server.UpdateServer;

/** The speed test, the update check and the account screen, against their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    /**
     * Idles the looper before each 50 ms sleep and once more after success, so UI updates posted
     * with the finishing result are applied before assertions run.
     */
    private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static double mbps(TextView text) {
        String shown = text.getText().toString();
        assertTrue(shown, shown.endsWith(" Mbps"));
        // Strips the five-character " Mbps" suffix, so "12.5 Mbps" gives 12.5; any other text
        // throws.
        return Double.parseDouble(shown.substring(0, shown.length() - 5));
    }

    private static int chartPoints(SpeedTestActivity activity, int containerId) {
        LinearLayout container = activity.findViewById(containerId);
        // The chart is the container's first child, and the count is the number of points in its
        // first series.
        return ((GraphicalView) container.getChildAt(0)).getDataset().getSeriesAt(0).getItemCount();
    }

    @Test
    public void aSpeedTestShowsItsRatesAndChartsThenOffersARestart() throws Exception {
        try (SpeedTestServer service = new SpeedTestServer(4 << 20, 4 << 20)) {
            AppPrefs.saveString("speed_test_servers_url", service.listUrl());
            SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
            Button start = activity.getBinding().startButton;

            start.performClick();
            // The button stays disabled for the whole run, and its re-enabling is the end signal,
            // waited for up to 90 seconds.
            assertFalse(start.isEnabled());
            waitFor(start::isEnabled, 90_000);

            assertTrue(mbps(activity.getBinding().downloadText) > 0);
            assertTrue(mbps(activity.getBinding().uploadText) > 0);
            assertTrue(chartPoints(activity, R.id.downloadChart) > 0);
            assertTrue(chartPoints(activity, R.id.uploadChart) > 0);
            assertEquals(activity.getString(R.string.restart_test), start.getText().toString());
        }
    }

    @Test
    public void theUpdateCheckReportsNewerOrCurrentFromTheServiceAndShowsAFailure() throws Exception {
        try (UpdateServer newer = new UpdateServer("2.0"); UpdateServer current = new UpdateServer("1.0")) {
            AppPrefs.saveString("app_update_url", newer.url());
            AppUpdateActivity activity = Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
            waitFor(() -> activity.getBinding().progressBar.getVisibility() == View.GONE, 10_000);
            // The service reporting 2.0 must count as newer, with the title showing V2.0 and then
            // the update message.
            assertTrue(activity.isUpdateAvailable());
            assertEquals("V2.0 " + activity.getString(R.string.update_message), activity.getBinding().titleText.getText().toString());

            AppPrefs.saveString("app_update_url", current.url());
            // The same activity is checked again after the URL changes, so the URL is read on each
            // check.
            activity.checkForUpdate();
            waitFor(() -> activity.getBinding().progressBar.getVisibility() == View.GONE, 10_000);
            assertFalse(activity.isUpdateAvailable());
            assertEquals(activity.getString(R.string.you_are_up_to_date), activity.getBinding().messageText.getText().toString());

            // The altered URL must make the check end with the failure title.
            AppPrefs.saveString("app_update_url", current.url() + ".missing");
            activity.checkForUpdate();
            waitFor(() -> activity.getBinding().progressBar.getVisibility() == View.GONE, 10_000);
            assertEquals(activity.getString(R.string.update_check_failed), activity.getBinding().titleText.getText().toString());
        }
    }

    @Test
    public void theProfileHeaderOpensTheAccountWhichRefreshesFromTheServer() throws Exception {
        try (StubServer server = new StubServer(StubServer.DATA)) {
            // Name, credentials and a stored expiry are in LoginPrefs before the dashboard is
            // built, so the header and account screen can show them.
            LoginPrefs.editor.putString("name", "Viewer").putString("username", "viewer").putString("password", "secret")
                    .putString("url", server.url()).putString("expdate", "1700000000").commit();
            DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ProfileFragment profile = (ProfileFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.drawerContainer);
            profile.getBinding().tvName.performClick();
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(AccountInfoActivity.class.getName(), next.getComponent().getClassName());

            AccountInfoActivity activity = Robolectric.buildActivity(AccountInfoActivity.class, next).setup().get();
            TextView expiry = activity.getBinding().tvAccountExpiry;
            assertEquals(activity.getString(R.string.account_name, "Viewer"), activity.getBinding().tvAccountName.getText().toString());
            // The expected text comes from the same helper applied to the stored expiry, so it
            // does not depend on the date format.
            String stored = activity.getString(R.string.account_expiry, AppUtils.INSTANCE.getExpiryText(activity));
            assertEquals(stored, expiry.getText().toString());

            activity.getBinding().buttonRefresh.performClick();
            // Refresh fetches account data from the server, and the expiry text changing shows
            // that the data has been applied.
            waitFor(() -> !stored.contentEquals(expiry.getText()), 10_000);
            // The server's expiry replaces the stored one, and the shown date may name either 2100
            // or 2099.
            assertEquals("4102444800", LoginPrefs.prefs.getString("expdate", ""));
            assertTrue(expiry.getText().toString(), expiry.getText().toString().contains("2100") || expiry.getText().toString().contains("2099"));
            // Status, connection count and server URL must also come from the refreshed account
            // data.
            assertEquals(activity.getString(R.string.account_status, "Active"), activity.getBinding().tvAccountStatus.getText().toString());
            assertEquals(activity.getString(R.string.account_connections, "1"), activity.getBinding().tvAccountConnections.getText().toString());
            assertEquals(activity.getString(R.string.account_server, server.url()), activity.getBinding().tvAccountServer.getText().toString());
        }
    }
}
