/*
 * Runs the saved-profile screen against a StubServer and a MultiUserDatabase, both opened before
 * each test and closed after it. The first test saves two profiles, logs in through the login
 * form's view model, and taps profiles in MultiUserActivity. One tap shows the account-expired
 * toast and starts nothing; the other signs in and starts the import. The second test seeds
 * per-user rows in four tables for two profiles and deletes one through the long-press menu and
 * its confirmation dialog. It then checks that only that profile's rows are gone.
 */
package com.velbevel.devplayer.activities;

import static app.query.StreamDbFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.devplayer.models.MultiUserDBModel;
import com.velbevel.hulkxtream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;

import app.category.LoginFragment;
import app.helper.ProfileHelper;
import app.query.AppPrefs;
import app.query.LoginPrefs;
import app.query.MultiUserDatabase;
import app.query.ParentalControlDatabase;
import app.query.RecentWatchDatabase;
import app.query.StreamDatabase;
import com.velbevel.devplayer.viewmodels.LogViewModel;
import stubs.server.StubServer;

/** The saved-profile list: signing in with a profile, and deleting one with its data. */
@RunWith(RobolectricTestRunner.class)
public class MultiUserActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private MultiUserDatabase users;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(StubServer.DATA);
        // Opened for each test, so the profiles saved below go through ProfileHelper into this
        // database.
        users = new MultiUserDatabase(context);
    }

    @After
    public void stopServer() {
        server.close();
        users.close();
    }

    @Test
    public void choosingAProfileSignsInWithItAndImportsUnlessItHasExpired() {
        // Saved first; the test expects it as row 0 and its tap to show the expired message.
        save("lapsed");
        String family = save("family");
        Intent list = logInThroughTheForm("viewer");
        assertEquals(MultiUserActivity.class.getName(), list.getComponent().getClassName());
        // Logging in as viewer adds a third profile, and its id "3" becomes the stored userId.
        assertEquals("3", AppPrefs.getString("userId", ""));

        MultiUserActivity activity = Robolectric.buildActivity(MultiUserActivity.class, list).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Three rows: the two saved profiles and the one the login added.
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 3);
        assertTrue(Launcher.visibleTexts(activity).contains(activity.getString(R.string.name) + ": viewer"));
        assertTrue(Launcher.visibleTexts(activity).contains(activity.getString(R.string.username) + ": viewer"));

        // The rows ignore clicks in the first 600 ms after the device starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.getChildAt(0).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.account_expire_message), ShadowToast.getTextOfLatestToast());
        // The expired profile starts nothing and leaves the current user unchanged.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("3", AppPrefs.getString("userId", ""));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.getChildAt(1).performClick();
        waitFor(activity::isFinishing);
        assertEquals(ImportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // userId moves from "3" to the family profile's id, and LoginPrefs now holds its username.
        assertEquals(family, AppPrefs.getString("userId", ""));
        assertEquals("family", LoginPrefs.prefs.getString("username", ""));
        assertTrue(AppPrefs.getBoolean("userLogin", false));
    }

    @Test
    public void deletingAProfileRemovesItsRowAndEverythingSavedUnderIt() {
        String kept = save("viewer");
        String gone = save("family");
        StreamDatabase streams = new StreamDatabase(context, new ParentalControlDatabase(context));
        RecentWatchDatabase recent = new RecentWatchDatabase(context);
        // Each profile gets one row in the favourites, parental-control, recent-watch and series
        // recent-watch tables, so the checks after deletion can tell removed rows from kept ones.
        for (String userId : new String[]{kept, gone}) {
            insert(streams.getWritableDatabase(), "table_favorite", userId);
            // table_parental_control is reached through the category store's database, not the
            // stream database itself.
            insert(streams.getCategoryStore().getWritableDatabase(), "table_parental_control", userId);
            insert(recent.getWritableDatabase(), "table_recent_watches", userId);
            insert(recent.getWritableDatabase(), "table_series_recent_watch", userId);
        }

        // Started without the login intent the first test passes.
        MultiUserActivity activity = Robolectric.buildActivity(MultiUserActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        // Long-presses the second row, the family profile, to open its popup menu; choose picks
        // Delete, and the positive button confirms.
        rows.getChildAt(1).performLongClick();
        choose(activity, activity.getString(R.string.delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows.getChildCount() == 1);

        // One profile is left in multi_users; every table keeps the kept profile's row and has
        // none for the deleted one.
        assertEquals(1, DatabaseUtils.queryNumEntries(users.getReadableDatabase(), "multi_users"));
        assertEquals(0, count(streams.getReadableDatabase(), "table_favorite", gone));
        assertEquals(1, count(streams.getReadableDatabase(), "table_favorite", kept));
        assertEquals(0, count(streams.getCategoryStore().getReadableDatabase(), "table_parental_control", gone));
        assertEquals(1, count(streams.getCategoryStore().getReadableDatabase(), "table_parental_control", kept));
        for (String table : new String[]{"table_recent_watches", "table_series_recent_watch"}) {
            assertEquals(table, 0, count(recent.getReadableDatabase(), table, gone));
            assertEquals(table, 1, count(recent.getReadableDatabase(), table, kept));
        }
    }

    /** A profile saved by an earlier login, when its account was active. */
    private String save(String username) {
        MultiUserDBModel model = new MultiUserDBModel();
        model.setP1(username);
        model.setP2("secret");
        model.setP3(server.url());
        model.setType("xtream code api");
        // insert returns the new row id, which the tests then use as the profile's userId.
        return String.valueOf(new ProfileHelper(users).insert(model));
    }

    /** Fills the login form and logs in as LoginFragment.submitLogin does behind the app key check; gives the screen it opens. */
    private Intent logInThroughTheForm(String username) {
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LoginFragment form = (LoginFragment) enter.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        form.binding.p1Edit.setText(username);
        form.binding.p2Edit.setText("secret");
        LogViewModel viewModel = form.getViewModel();
        // Sets up the view model as the login flow would: the first URL index, loading on, and the
        // server's URL added to the candidates; retryLogin then runs the login.
        viewModel.setCurrentIndex(0);
        viewModel.getLoading().setValue(true);
        viewModel.getUrlList().add(server.url());
        viewModel.retryLogin(true);
        // userLogin turns true only after the login has saved its state, so the started intent is
        // ready to read.
        waitFor(() -> AppPrefs.getBoolean("userLogin", false));
        return shadowOf(enter).getNextStartedActivity();
    }

    /** Chooses the entry titled [title] in the popup menu the activity shows. */
    private static void choose(Activity activity, String title) {
        // The popup menu has its own window, outside the activity's view tree, so the window
        // manager's root views are searched for its ListView.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View root : windows.getViews()) {
            ListView list = findList(root);
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (title.equals(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                    // Clicks the entry as the list itself would, with a null view, then idles so
                    // the menu handler runs.
                    list.performItemClick(null, i, list.getAdapter().getItemId(i));
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // Reached only when no window has an entry with that title.
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * Depth-first search that returns the first ListView found, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static void insert(SQLiteDatabase db, String table, String userId) {
        ContentValues values = new ContentValues();
        values.put("userid", userId);
        // Only the userid column is set, which is all the deletion checks read.
        db.insert(table, null, values);
    }

    private static long count(SQLiteDatabase db, String table, String userId) {
        // Counts that user's rows, passing the id as a bound argument.
        return DatabaseUtils.queryNumEntries(db, table, "userid=?", new String[]{userId});
    }
}
