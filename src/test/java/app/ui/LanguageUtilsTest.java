/*
 * Checks applyLanguage against the shared AppPrefs file. With no "language" key the resources use
 * English. After "fr" is stored, both the resources and the JVM default locale switch to French.
 * getLanguageName falls back to English for an unknown code.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.query.AppPrefs;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app language comes from the main preference file, English when none was chosen. */
@RunWith(RobolectricTestRunner.class)
public class LanguageUtilsTest {
    @Test
    public void storedLanguageIsAppliedAndEnglishIsTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // applyLanguage changes the JVM default locale, so the old one is saved here and restored
        // in finally, keeping other tests unaffected.
        Locale before = Locale.getDefault();
        try {
            LanguageUtilsKt.applyLanguage(context);
            assertEquals("en", context.getResources().getConfiguration().locale.getLanguage());

            context.getSharedPreferences(AppPrefs.NAME, Context.MODE_PRIVATE).edit().putString("language", "fr").commit();
            LanguageUtilsKt.applyLanguage(context);
            assertEquals("fr", context.getResources().getConfiguration().locale.getLanguage());
            assertEquals("fr", Locale.getDefault().getLanguage());

            assertEquals("French", LanguageUtilsKt.getLanguageName("fr"));
            assertEquals("English", LanguageUtilsKt.getLanguageName("xx"));
        } finally {
            Locale.setDefault(before);
        }
    }
}
