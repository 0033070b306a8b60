/*
 * Follows start-up routing from Launcher.launch. A new user gets WelcomeActivity, whose buttons
 * lead to local media, VPN and the login form, and the form leads on to the playlist login. A
 * stored userLogin flag sends the user straight to the dashboard. Each step clicks, captures the
 * started Intent and builds the next activity from it.
 */
package com.velbevel.devplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.velbevel.devplayer.vpn.activties.VPNConnectActivity;
import com.velbevel.hulkxtream.R;
import com.velbevel.ndplayer.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.category.LoginFragment;
import app.query.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void aNewUserMeetsTheWelcomeScreenAndReachesTheServerAndPlaylistLogins() throws Exception {
        Activity welcome = Launcher.launch();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertEquals(MainActivity.class.getName(), click(welcome, R.id.btnLocalMedia).getComponent().getClassName());
        assertEquals(VPNConnectActivity.class.getName(), click(welcome, R.id.btnVpn).getComponent().getClassName());
        Intent login = click(welcome, R.id.btnLogin);

        FragmentActivity enter = Robolectric.buildActivity(EnterActivity.class, login).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LoginFragment form = (LoginFragment) enter.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The view model comes from the component graph the Application creates.
        assertTrue(form.getViewModel().getUrlList().isEmpty());
        // The login form must offer logging in without saving.
        assertTrue(Launcher.visibleTexts(enter).contains(enter.getString(R.string.login_without_saving)));
        Intent playlist = click(enter, R.id.buttonM3uLogin);

        Activity m3u = Robolectric.buildActivity(M3uLogActivity.class, playlist).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The hint is compared as a String because getHint returns a CharSequence.
        assertEquals(m3u.getString(R.string.m3u_url_hint), String.valueOf(m3u.<android.widget.EditText>findViewById(R.id.etP3).getHint()));

        // Back on the welcome screen finishes it.
        welcome.findViewById(R.id.btnBack).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aLoggedInUserStartsAtTheDashboard() throws Exception {
        // The stored flag alone routes launch to the dashboard.
        AppPrefs.saveBoolean("userLogin", true);
        assertEquals(DashboardActivity.class, Launcher.launch().getClass());
    }

    /** Clicks the view and gives the screen it starts. */
    private static Intent click(Activity activity, int id) {
        // Idles after the click so posted navigation has run; the result is null when nothing was
        // started.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
