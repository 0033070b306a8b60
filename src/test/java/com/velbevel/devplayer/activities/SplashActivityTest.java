package com.velbevel.devplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.velbevel.hulkxtream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.category.LoginFragment;
import app.query.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void aUserWhoIsNotLoggedInStartsAtTheLoginFormThroughTheAppsComponent() throws Exception {
        Activity activity = Launcher.launch();
        assertEquals(EnterActivity.class, activity.getClass());
        LoginFragment login = (LoginFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The view model comes from the component graph the Application creates.
        assertTrue(login.getViewModel().getUrlList().isEmpty());
        assertTrue(Launcher.visibleTexts(activity).contains(activity.getString(R.string.login)));
    }

    @Test
    public void aLoggedInUserStartsAtTheDashboard() throws Exception {
        AppPrefs.saveBoolean("userLogin", true);
        assertEquals(DashboardActivity.class, Launcher.launch().getClass());
    }
}
