/*
 * Runs the login view model against a StubServer. submit builds a LogViewModel over a
 * UserRepositoryImpl wired the way the app's component wires it. It fills the username and
 * password, adds the server URL as the only candidate, and calls retryLogin. Results arrive
 * asynchronously in prefs, LiveData, toasts and the multi_users table of a MultiUserDatabase that
 * setup opens and teardown closes, so each check waits first. One test logs in twice with a good
 * account; the other tries a wrong password and then an expired account.
 */
package com.velbevel.devplayer.viewmodels;

import static app.query.StreamDbFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.velbevel.hulkxtream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.common.DispatcherProvider;
import app.helper.ProfileHelper;
import app.mapper.ResponseMapper;
import app.network.BasicHTTPDataSourceImpl;
import app.network.RequestInterceptor;
import app.query.AppPrefs;
import app.query.LoginPrefs;
import app.query.CategoryDatabase;
import app.query.MultiUserDatabase;
import app.query.ParentalControlDatabase;
import app.query.StreamDatabase;
import helpers.ToastHelper;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import repositories.UserRepositoryImpl;
import stubs.server.StubServer;

/** Logging in with a server account against the server stand-in, as the login form submits it. */
@RunWith(RobolectricTestRunner.class)
public class LogViewModelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private MultiUserDatabase users;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(StubServer.DATA);
        // The same database is handed to each repository, through ProfileHelper as well, and is
        // counted by savedProfiles.
        users = new MultiUserDatabase(context);
    }

    @After
    public void stopServer() {
        server.close();
        users.close();
    }

    @Test
    public void goodAccountLogsInAndIsStoredOnce() {
        LogViewModel viewModel = submit("viewer", "secret");
        // Login counts as finished once the userLogin pref turns true.
        waitFor(() -> AppPrefs.getBoolean("userLogin", false));

        assertEquals(Boolean.TRUE, viewModel.getLoginSuccess().getValue());
        assertEquals("viewer", LoginPrefs.prefs.getString("username", ""));
        assertEquals(server.url(), LoginPrefs.prefs.getString("url", ""));
        // The expiry date is stored as the string the server returned.
        assertEquals("4102444800", LoginPrefs.prefs.getString("expdate", ""));
        assertEquals("xtream code api", AppPrefs.getString("login_type", ""));
        assertEquals(1, savedProfiles());
        assertEquals("1", AppPrefs.getString("userId", ""));

        // Submitting the same account again shows the profile_exist toast and leaves the profile
        // count at 1.
        submit("viewer", "secret");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.profile_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedProfiles());
    }

    @Test
    public void wrongPasswordAndExpiredAccountGiveTheirMessageAndStoreNothing() {
        LogViewModel wrong = submit("viewer", "guess");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // On a wrong password the toast shows this text, and loginSuccess stays unset.
        assertEquals("Device Not Enabled Contact Your Provider", ShadowToast.getTextOfLatestToast());
        assertNull(wrong.getLoginSuccess().getValue());

        // The toast is reset, so the next wait sees only the expired account's toast.
        ShadowToast.reset();
        LogViewModel expired = submit("lapsed", "secret");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.account_expire_message), ShadowToast.getTextOfLatestToast());
        assertNull(expired.getLoginSuccess().getValue());
        // After a failed login, loading is set back to false.
        assertEquals(Boolean.FALSE, expired.getLoading().getValue());

        // Neither failure sets the login flag, a username or a profile.
        assertFalse(AppPrefs.getBoolean("userLogin", false));
        assertFalse(LoginPrefs.prefs.contains("username"));
        assertEquals(0, savedProfiles());
    }

    /** What LoginFragment.submitLogin does once the fields are filled and the app key is valid. */
    private LogViewModel submit(String username, String password) {
        LogViewModel viewModel = new LogViewModel(userRepository(), new ToastHelper(context));
        viewModel.userModel.setP1(username);
        viewModel.userModel.setP2(password);
        // With a single URL in the list, index 0 selects the server. Loading is set to true before
        // retryLogin(true), as the form does.
        viewModel.setCurrentIndex(0);
        viewModel.getLoading().setValue(true);
        viewModel.getUrlList().add(server.url());
        viewModel.retryLogin(true);
        return viewModel;
    }

    /** As AppComponent.createUserRepository (with createHttpClient) builds it. */
    private UserRepositoryImpl userRepository() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Both timeouts are one minute. RequestInterceptor runs before the logging interceptor,
        // which logs full bodies.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1L, TimeUnit.MINUTES).readTimeout(1L, TimeUnit.MINUTES)
                .addInterceptor(new RequestInterceptor()).addInterceptor(logging).build();
        // One parental-control database is shared by the stream and category databases.
        ParentalControlDatabase parental = new ParentalControlDatabase(context);
        return new UserRepositoryImpl(new BasicHTTPDataSourceImpl(client, new RequestInterceptor(), logging),
                users, new StreamDatabase(context, parental), new CategoryDatabase(context, parental),
                new ProfileHelper(users), new ResponseMapper(), new DispatcherProvider());
    }

    private long savedProfiles() {
        // Counts the rows of the multi_users table, one per stored profile.
        return DatabaseUtils.queryNumEntries(users.getReadableDatabase(), "multi_users");
    }
}
