package com.velbevel.devplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void appStartsFromItsLauncherAndShowsItsFirstScreen() throws Exception {
        Activity activity = Launcher.launch();
        assertEquals(SplashActivity.class, activity.getClass());
        assertTrue(Launcher.visibleTexts(activity).contains(activity.getString(com.velbevel.hulkxtream.R.string.app_name)));
    }
}
