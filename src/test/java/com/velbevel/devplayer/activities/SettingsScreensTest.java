/*
 * Exercises the settings, language, theme and terms screens under Robolectric, reading the results
 * through views, AppPrefs and the classes that act on the stored settings. Screens are reached as
 * a user would reach them: a click, then the Intent captured by the shadow, which is built into
 * the next activity so its extras match. find and assertLabelled walk view trees depth-first. idle
 * drains the main looper so fragment transactions and posted work have run. A stored choice is
 * checked by building a fresh activity afterwards, since that is when the choice is applied.
 */
package com.velbevel.devplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.devplayer.utils.receivers.AutoBootReceiver;
import com.velbevel.hulkxtream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.category.ProfileFragment;
import app.query.AppPrefs;
import app.ui.ActivityThemeHelper;

/** The settings screen from the menu, the language and theme choices, and the terms agreement. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private static void idle() {
        // Runs every task queued on the paused main looper, such as fragment transactions
        // committed during setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under [root] showing [text]. */
    private static View find(View root, String text) {
        // The search is depth-first with children in index order; the first exact text match wins,
        // and null means no view in the tree shows this text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertLabelled(View view) {
        // Failure messages name the view by its resource entry name, or by toString when it has no
        // id.
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        // EditText is tested first and needs a hint, since its text may be empty. Buttons and
        // checkable views need visible text. Other views are not checked themselves, but their
        // children are.
        if (view instanceof EditText) {
            assertTrue(name, ((EditText) view).getHint() != null && ((EditText) view).getHint().length() > 0);
        } else if (view instanceof CompoundButton || view instanceof Button) {
            assertTrue(name, ((TextView) view).getText().length() > 0);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                assertLabelled(group.getChildAt(i));
            }
        }
    }

    @Test
    public void theMenusSettingsOpensALabelledScreenWhoseToggleAndRadioReachTheirReaders() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle();
        ProfileFragment profile = (ProfileFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.drawerContainer);
        RecyclerView menu = profile.getBinding().recyclerView;
        // The RecyclerView creates its rows only once measured and laid out; 480 by 4000 gives it
        // room before the text search.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 4000);
        View row = find(menu, dashboard.getString(R.string.settings));
        // The label is a TextView inside the row, so the walk climbs to the first ancestor with a
        // click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured Intent so the screen receives exactly what the menu sent.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        assertLabelled(settings.getBinding().getRoot());

        Application app = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // The receiver acts on the checkbox's choice: unchecked, a boot broadcast starts nothing;
        // checked, it starts SplashActivity.
        settings.getBinding().checkboxAutoBoot.setChecked(false);
        new AutoBootReceiver().onReceive(app, boot);
        assertNull(shadowOf(app).getNextStartedActivity());
        settings.getBinding().checkboxAutoBoot.setChecked(true);
        new AutoBootReceiver().onReceive(app, boot);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        settings.getBinding().radio24.setChecked(true);
        // In 24-hour form the text looks like 21:05 and the whole string matches; 12-hour text
        // such as 9:05 PM does not.
        assertTrue(ActivityThemeHelper.INSTANCE.getTime().matches("\\d\\d:\\d\\d"));
        settings.getBinding().radio12.setChecked(true);
        assertFalse(ActivityThemeHelper.INSTANCE.getTime().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void choosingALanguageStoresItAndTheNextScreenIsInIt() {
        // The default Locale is JVM-wide, so it is restored in finally to keep the language change
        // out of other tests.
        Locale before = Locale.getDefault();
        try {
            AppLanguageActivity activity = Robolectric.buildActivity(AppLanguageActivity.class).setup().get();
            RadioGroup languages = activity.binding.radioGroup;
            // One radio button per language code, with English preselected.
            assertEquals(AppLanguageActivity.LANGUAGE_CODES.length, languages.getChildCount());
            assertTrue(((RadioButton) find(languages, "English")).isChecked());

            ((RadioButton) find(languages, "French")).performClick();
            // The click stores the code at once, before the screen is left.
            assertEquals("fr", AppPrefs.getString("language", "en"));

            activity.binding.headerBinding.backIcon.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
            // A fresh activity built after the choice must have French as its first configuration
            // locale.
            Activity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals("fr", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void choosingTheLightThemeGivesTheNextScreenTheLightTheme() {
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        assertTrue(((RadioButton) themes.findViewById(R.id.radioThemeDark)).isChecked());
        // Dark is preselected, and a screen built now resolves the dark background colour.
        assertEquals(R.color.colorMainBackground, backgroundOf(Robolectric.buildActivity(SettingActivity.class).setup().get()));

        themes.findViewById(R.id.radioThemeLight).performClick();
        assertEquals(ActivityThemeHelper.THEME_LIGHT, AppPrefs.getString(ActivityThemeHelper.THEME_KEY, ""));
        assertEquals(R.color.colorMainBackgroundLight, backgroundOf(Robolectric.buildActivity(SettingActivity.class).setup().get()));
    }

    private static int backgroundOf(Activity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs false, the attribute's colour reference stays in data, so the result is
        // compared against R.color ids, not colour values.
        activity.getTheme().resolveAttribute(R.attr.colorMainBackground, value, false);
        return value.data;
    }

    @Test
    public void theTermsHoldANewUserUntilTicked() {
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();
        // The terms dialog appears during EnterActivity's setup, so it is the latest dialog.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertNotNull(find(terms.getWindow().getDecorView(), enter.getString(R.string.terms_title)));

        // Accepting without the tick shows the error toast, leaves the dialog open and stores
        // nothing.
        terms.findViewById(R.id.buttonAcceptTerms).performClick();
        assertEquals(enter.getString(R.string.accept_terms_error), ShadowToast.getTextOfLatestToast());
        assertTrue(terms.isShowing());
        assertFalse(AppPrefs.getBoolean("showAgreement", false));

        ((CheckBox) terms.findViewById(R.id.checkboxAcceptTerms)).setChecked(true);
        terms.findViewById(R.id.buttonAcceptTerms).performClick();
        assertFalse(terms.isShowing());
        assertTrue(AppPrefs.getBoolean("showAgreement", false));

        // reset clears the latest dialog, so a null below shows that the second EnterActivity
        // opened no terms once the agreement was stored.
        ShadowDialog.reset();
        Robolectric.buildActivity(EnterActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
