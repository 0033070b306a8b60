/*
 * Helpers for tests that start the app from its launcher intent and read its screen. launch
 * follows the chain of started activities. It builds each one with Robolectric and idles the main
 * looper for ten seconds, until an activity starts nothing or ten hops are made, and returns the
 * last one. shownViews walks the view tree and keeps only shown views, and visibleTexts takes
 * their non-empty texts.
 */
package com.velbevel.devplayer.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does: its launcher activity, then each activity that one starts. */
public final class Launcher {
    private Launcher() {
    }

    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // The hop limit stops activities that keep starting each other from looping forever; a
        // null next intent ends the walk.
        for (int hops = 0; intent != null && hops < 10; hops++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idles ten seconds of looper time so delayed posts run and can start the next
            // activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** The texts a person sees on the activity's screen. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View view : shownViews(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** The views a person sees: {@code view} and its descendants that are shown. */
    public static List<View> shownViews(View view) {
        List<View> shown = new ArrayList<>();
        // isShown is false when the view or any ancestor is hidden, so the whole subtree of a
        // hidden group is skipped.
        if (!view.isShown()) {
            return shown;
        }
        shown.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                shown.addAll(shownViews(group.getChildAt(i)));
            }
        }
        return shown;
    }
}
