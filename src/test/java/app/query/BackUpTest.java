/*
 * Runs BackUpActivity through the system document pickers, answering each started intent with
 * Robolectric's shadow result delivery. Data is seeded through StreamDbFixture and the app's other
 * SQLite helpers. The screen's mode comes from the intent action: "BackUp" must start
 * ACTION_CREATE_DOCUMENT, and "restore" must start ACTION_GET_CONTENT. Writing and restoring
 * finish asynchronously, so waitFor polls for a toast, the activity finishing, or a started
 * activity before anything is asserted. The last test clears all data from ClearActivity and
 * expects the login screen next.
 */
package app.query;

import static app.query.StreamDbFixture.list;
import static app.query.StreamDbFixture.stream;
import static app.query.StreamDbFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.velbevel.devplayer.activities.BackUpActivity;
import com.velbevel.devplayer.activities.ClearActivity;
import com.velbevel.devplayer.activities.EnterActivity;
import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.hulkxtream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Backing up to a file and restoring from it on the back-up screen, and clearing all data. */
@RunWith(RobolectricTestRunner.class)
public class BackUpTest {

    @Test
    public void aBackUpRestoredIntoEmptiedDatabasesBringsBackEachSection() throws Exception {
        // The fixture supplies the context, the streams and parental helpers, and a preference
        // setter, all reused for seeding and for checking.
        StreamDbFixture f = new StreamDbFixture();
        SQLiteDatabase users = new MultiUserDatabase(f.context).getWritableDatabase();
        SQLiteDatabase recent = new RecentWatchDatabase(f.context).getWritableDatabase();
        SQLiteDatabase players = new ExternalPlayerDatabase(f.context).getWritableDatabase();
        SQLiteDatabase streams = f.streams.getWritableDatabase();
        SQLiteDatabase parental = f.parental.getWritableDatabase();
        users.insert("multi_users", null, row("userid", "1", "name", "Home"));
        // Stores the rows with the "favourite" type; the later query reads this one back from
        // table_favorite.
        f.streams.addAllStreamData("live", list(stream("11", "World News", 1, "100", "1", "live")), false);
        f.streams.addAllStreamData("favourite", list(stream("7", "Liked", 1, "100", "1", "movie")), false);
        // One row is seeded for each section the back-up must carry: profiles, favourites,
        // playlist streams, recent watches, external players, the parental PIN and the EPG URL
        // preference.
        streams.insert("table_playlist_stream", null, row("userid", "1", "stream_id", "8", "name", "Kept"));
        recent.insert("table_recent_watches", null, row("userid", "1", "stream_id", "9", "name", "Seen"));
        players.insert("table_external_player", null, row("app_name", "Player", "package_name", "org.player"));
        CategoryModel pin = new CategoryModel();
        pin.password = "1234";
        f.parental.save(pin, true);
        f.pref("epg_url", "http://guide.test/epg.xml");
        // Lies in the app's own files directory, so Uri.fromFile gives a file URI the activity can
        // open for writing and later for reading.
        File file = new File(f.context.getFilesDir(), "backup.dev");

        // From the menu's BackUp entry: the button asks where to write, then writes.
        BackUpActivity backUp = open("BackUp");
        backUp.getBinding().btnAction.performClick();
        // This is the intent the button passed to startActivityForResult. receiveResult then
        // answers it as the picker would, with the chosen file as data.
        Intent create = shadowOf(backUp).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        shadowOf(backUp).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Waiting for the "written" toast ensures the file is complete before the tables are
        // emptied. Otherwise the deletes could reach the back-up before it reads them.
        waitFor(() -> backUp.getString(R.string.back_up_written).equals(ShadowToast.getTextOfLatestToast()));

        // Every seeded section is emptied, so anything present after the restore can only have
        // come from the file.
        for (String table : new String[]{"table_favorite", "table_playlist_stream"}) {
            streams.delete(table, null, null);
        }
        users.delete("multi_users", null, null);
        recent.delete("table_recent_watches", null, null);
        players.delete("table_external_player", null, null);
        parental.delete("table_parental_control", null, null);
        // commit, not apply, so the removal is on disk before the restore runs.
        f.context.getSharedPreferences(AppPrefs.NAME, 0).edit().remove("epg_url").commit();

        // From the profile list's restore button: the button picks the file, then restores.
        BackUpActivity restore = restoreFrom(file);
        // The activity finishes only after a successful restore, so reaching this point means the
        // assertions below see the restored data.
        waitFor(restore::isFinishing);
        assertTrue(restore.isFinishing());
        assertEquals(1, DatabaseUtils.queryNumEntries(users, "multi_users"));
        assertEquals("Liked", DatabaseUtils.stringForQuery(streams, "SELECT name FROM table_favorite", null));
        assertEquals("Kept", DatabaseUtils.stringForQuery(streams, "SELECT name FROM table_playlist_stream", null));
        assertEquals("Seen", DatabaseUtils.stringForQuery(recent, "SELECT name FROM table_recent_watches", null));
        assertEquals(1, DatabaseUtils.queryNumEntries(players, "table_external_player"));
        assertEquals("1234", f.parental.getParentalPassword());
        assertEquals("http://guide.test/epg.xml", AppPrefs.getString("epg_url", ""));
    }

    @Test
    public void aFileWithoutProfilesOrNoBackUpAtAllIsRefused() throws Exception {
        StreamDbFixture f = new StreamDbFixture();
        // Two refused inputs. The first is JSON that holds a favourite but no multi_users section;
        // the second is not JSON at all.
        for (String content : new String[]{"{\"table_favorite\":[{\"stream_id\":\"7\",\"name\":\"Liked\"}]}", "no back-up"}) {
            File file = new File(f.context.getFilesDir(), "other.dev");
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            // Resetting here makes shownToastCount count only this round's toasts.
            ShadowToast.reset();

            BackUpActivity restore = restoreFrom(file);
            waitFor(() -> ShadowToast.shownToastCount() > 0);

            // The file content is the assertion message, so a failure shows which of the two
            // inputs was accepted.
            assertEquals(content, restore.getString(R.string.unable_to_restore), ShadowToast.getTextOfLatestToast());
            // A refused file leaves the screen open, and the next line checks that its favourite
            // row was not written either.
            assertFalse(restore.isFinishing());
            assertEquals(0, DatabaseUtils.queryNumEntries(f.streams.getReadableDatabase(), "table_favorite"));
        }
    }

    @Test
    public void clearingAllDataEmptiesTheTablesAndOpensTheLogin() throws Exception {
        StreamDbFixture f = new StreamDbFixture();
        f.streams.addAllStreamData("live", list(stream("11", "World News", 1, "100", "1", "live")), false);
        f.streams.addAllStreamData("favourite", list(stream("7", "Liked", 1, "100", "1", "movie")), false);
        CategoryModel pin = new CategoryModel();
        pin.password = "1234";
        f.parental.save(pin, true);

        ClearActivity clear = Robolectric.buildActivity(ClearActivity.class).setup().get();
        clear.getBinding().btnClearAllData.performClick();
        // A one-element array lets the waitFor lambda keep the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(clear).getNextStartedActivity()) != null);

        assertEquals(EnterActivity.class.getName(), next[0].getComponent().getClassName());
        SQLiteDatabase streams = f.streams.getReadableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(streams, "table_live_stream"));
        assertEquals(0, DatabaseUtils.queryNumEntries(streams, "table_favorite"));
        // A cleared PIN reads back as an empty string.
        assertEquals("", f.parental.getParentalPassword());
    }

    /**
     * Builds the screen with [action] as its mode, then idles the main looper so tasks posted
     * during setup run before the caller clicks.
     */
    private static BackUpActivity open(String action) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BackUpActivity.class).setAction(action);
        BackUpActivity activity = Robolectric.buildActivity(BackUpActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the screen as the profile list's restore button does and picks [file] in the picker. */
    private static BackUpActivity restoreFrom(File file) {
        // The button must start ACTION_GET_CONTENT. The result hands [file] back as the picked
        // document, and the restore starts from that result.
        BackUpActivity restore = open("restore");
        restore.getBinding().btnAction.performClick();
        Intent pick = shadowOf(restore).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(restore).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return restore;
    }

    /**
     * Takes alternating column names and values. For example, row("userid", "1", "name", "Home")
     * gives userid=1 and name=Home. An odd count throws on the last pairs[i + 1].
     */
    private static ContentValues row(String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

}
