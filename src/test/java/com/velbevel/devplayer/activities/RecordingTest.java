/*
 * Drives RecordingActivity under Robolectric against a local StubServer. The recording dialog
 * saves a channel to a file in the recording folder. A second activity instance lists that folder,
 * and the Downloads action lists a different folder. Before each test, the setup writes the server
 * URL and credentials into LoginPrefs, and the tests build their activities afterwards so those
 * values are read. Recording and listing finish on real background threads, so the tests poll with
 * await, which also drains the main looper so posted UI updates are applied.
 */
package com.velbevel.devplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.hulkxtream.R;
import com.velbevel.ndplayer.models.FileModel;
import com.velbevel.ndplayer.player.FileExoIJKPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.query.LoginPrefs;
import app.ui.RecordingSaveListener;
import app.ui.StorageUtilsKt;
import stubs.server.StubServer;

/** Recording a channel of the server stand-in through the recording dialog, and the recordings list. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    private StubServer server;

    /**
     * Runs before every test, so each test gets a fresh server and prefs that point at it.
     */
    @Before
    public void start() throws Exception {
        server = new StubServer(StubServer.DATA);
        LoginPrefs.editor.putString("url", server.url()).putString("username", "viewer")
                .putString("password", "secret").commit();
        // The public Documents folder a device has, where the app keeps its folder.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void aRecordingIsSavedListedPlaysAndIsDeletedByALongPress() throws Exception {
        // This instance only hosts the dialog; the list is checked on a second instance built
        // after the save, so it reads the finished file.
        RecordingActivity screen = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        record(screen, "101", "news", "1");
        // Recording runs off the main thread, and its success is seen only through the toast text,
        // which is polled for up to 90 real seconds.
        await(() -> ("Recording saved: news.ts").equals(ShadowToast.getTextOfLatestToast()), 90);
        File recording = new File(StorageUtilsKt.getRecordingDir(), "news.ts");
        // Requires more than 3760 bytes (188 × 20), so an empty or near-empty file fails.
        assertTrue(recording.length() > 188 * 20);

        RecordingActivity list = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        ListView rows = list.listView;
        // The adapter may be set after setup returns, so the row count is polled rather than read
        // once.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 10);
        assertEquals("news.ts", rows.getAdapter().getItem(0));
        // A tap must start the player with a FileModel extra whose path is the recorded file's
        // path.
        rows.performItemClick(null, 0, 0);
        Intent player = shadowOf(list).getNextStartedActivity();
        assertEquals(FileExoIJKPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(recording.getPath(), ((FileModel) player.getParcelableExtra("model")).getPath());

        // The listener is called directly. The file must be gone at once, while the list refresh
        // may arrive later, hence the await.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        assertFalse(recording.exists());
        await(() -> rows.getAdapter().getCount() == 0, 10);
    }

    @Test
    public void aFailingStreamIsRetriedFiveTimesThenReported() throws Exception {
        RecordingActivity screen = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        // Channel 999 is the stream this test expects to fail.
        record(screen, "999", "gone", "1");
        await(() -> {
            // Each poll advances the paused main looper's clock by 3 seconds, so delayed retries
            // fire without waiting out their delays; 30 real seconds bound the whole wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return ShadowToast.showedToast("Recording stopped: gone.ts");
        }, 30);
        // Each of the five retry notices must have been shown, in either text form, and no sixth
        // may appear.
        for (String notice : List.of("Retrying (1/5", "Retrying (2/5", "Retrying (3/5", "Retrying (4/5", "Retrying (5/5")) {
            assertTrue(notice, ShadowToast.showedToast(notice) || ShadowToast.showedToast(notice + ")"));
        }
        assertFalse(ShadowToast.showedToast("Retrying (6/5)") || ShadowToast.showedToast("Retrying (6/5"));
        // Passes when the file is missing or empty, since length() is 0 for both.
        assertFalse(new File(StorageUtilsKt.getRecordingDir(), "gone.ts").length() > 0);
    }

    @Test
    public void theDownloadsActionListsTheDownloadsWhichTheAppBarSortsAndShowsInDetail() throws Exception {
        File downloads = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SampleStream");
        downloads.mkdirs();
        File road = new File(downloads, "Long_Road.mp4");
        File bay = new File(downloads, "Bay.mp4");
        java.nio.file.Files.write(road.toPath(), new byte[10]);
        java.nio.file.Files.write(bay.toPath(), new byte[10]);
        // Long_Road gets the later modification time; the default order lists it first, so newer
        // files come first.
        road.setLastModified(2_000_000_000_000L);
        bay.setLastModified(1_000_000_000_000L);
        // A file in the recording folder must not show up here, because the list must hold exactly
        // two rows.
        new File(StorageUtilsKt.getRecordingDir(), "news.ts").createNewFile();

        // As the menu's Downloads entry opens it.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RecordingActivity.class).setAction("Downloads");
        RecordingActivity list = Robolectric.buildActivity(RecordingActivity.class, intent).setup().get();
        ListView rows = list.listView;
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2, 10);
        assertEquals(list.getString(R.string.downloads), list.getBinding().tvTitle.getText().toString());
        assertEquals(List.of("Long_Road.mp4", "Bay.mp4"), names(rows));

        // Choosing A to Z in the sort dialog turns the order alphabetical: Bay before Long_Road.
        list.getBinding().tvSort.performClick();
        Dialog sort = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) sort.findViewById(R.id.rbAtoZ)).setChecked(true);
        sort.findViewById(R.id.buttonPositive).performClick();
        await(() -> names(rows).equals(List.of("Bay.mp4", "Long_Road.mp4")), 10);

        list.getBinding().tvDetailView.performClick();
        // Detail rows hold the name, a newline and the size, so a 10-byte file shows as 0 MB.
        assertTrue(rows.getAdapter().getItem(0).toString(), rows.getAdapter().getItem(0).toString().startsWith("Bay.mp4\n0 MB"));
        // Switching back to the plain list keeps the chosen A to Z order.
        list.getBinding().tvListView.performClick();
        await(() -> names(rows).equals(List.of("Bay.mp4", "Long_Road.mp4")), 10);
    }

    /**
     * Reads each row's text through the adapter, and gives an empty list while no adapter is set,
     * so it can be polled before loading finishes.
     */
    private static List<String> names(ListView rows) {
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            names.add(rows.getAdapter().getItem(i).toString());
        }
        return names;
    }

    /** Opens the recording dialog for the channel and saves it with [name] and [minutes]. */
    private static void record(RecordingActivity context, String streamId, String name, String minutes) {
        StreamDataModel channel = new StreamDataModel();
        channel.streamId = streamId;
        Dialog dialog = RecordingSaveListener.showDialog(context, channel);
        ((EditText) dialog.findViewById(R.id.etFileName)).setText(name);
        ((EditText) dialog.findViewById(R.id.etDuration)).setText(minutes);
        // Save must close the dialog, which the next line asserts before the helper returns.
        dialog.findViewById(R.id.btnSave).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Checks done every 50 ms, idling the main looper after each sleep, and fails with "timed out"
     * once the deadline passes; seconds * 1000L is computed in long.
     */
    private static void await(BooleanSupplier done, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
