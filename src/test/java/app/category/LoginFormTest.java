/*
 * Checks the login forms' own checks, which run before any request. Each test builds its activity
 * through Robolectric and idles the main looper so the form fragment sits in
 * R.id.fragment_container. It then sets fields through the fragment's binding and clicks. It idles
 * again so the click's work is done before the asserts.
 */
package app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;

import java.time.Duration;

import com.velbevel.devplayer.activities.EnterActivity;
import com.velbevel.devplayer.activities.M3uLogActivity;
import com.velbevel.hulkxtream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.databinding.FragmentM3uLogBinding;
import app.databinding.MultiUserEditBinding;

/** The login forms' own checks, before any request is made. */
@RunWith(RobolectricTestRunner.class)
public class LoginFormTest {

    @Test
    public void emptyUsernameShowsItsFieldErrorAndSendsNoRequest() {
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The binding is read straight from the fragment. Only the password is filled in, so the
        // username is the one field missing.
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        MultiUserEditBinding binding = fragment.binding;
        binding.p2Edit.setText("secret");
        // The form's buttons ignore clicks in the first second after the device starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        binding.includeButton.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With the username empty, the username field carries the required error, loading is not
        // true and no URL was queued, so no request started.
        assertEquals(activity.getString(R.string.required), String.valueOf(binding.p1Edit.getError()));
        assertNotEquals(Boolean.TRUE, fragment.getViewModel().getLoading().getValue());
        assertTrue(fragment.getViewModel().getUrlList().isEmpty());
    }

    @Test
    public void theFormViewBuiltAgainLeavesNoBindingTiedToTheActivity() {
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment form = fragments.findFragmentById(R.id.fragment_container);
        // Counts the observers on the activity lifecycle before the view is torn down.
        int observers = ((LifecycleRegistry) activity.getLifecycle()).getObserverCount();

        // Detach destroys the form's view and attach builds it again. An unchanged observer count
        // means the rebuilt view left nothing extra registered on the activity.
        fragments.beginTransaction().detach(form).commitNow();
        fragments.beginTransaction().attach(form).commitNow();
        assertEquals(observers, ((LifecycleRegistry) activity.getLifecycle()).getObserverCount());
    }

    @Test
    public void anEpgUrlThatIsNoUrlIsRefusedWithItsMessage() {
        M3uLogActivity activity = Robolectric.buildActivity(M3uLogActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        M3uLogFragment fragment = (M3uLogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        FragmentM3uLogBinding binding = fragment.getBinding();
        // The playlist address is valid, so only the EPG field fails the check.
        binding.etP3.setText("http://127.0.0.1/list.m3u");
        binding.etEPG.setText("not a url");

        binding.includeButtons.secondButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal shows as a url_not_valid toast and moves focus to the EPG field.
        assertEquals(activity.getString(R.string.url_not_valid), ShadowToast.getTextOfLatestToast());
        assertTrue(binding.etEPG.hasFocus());
    }
}
