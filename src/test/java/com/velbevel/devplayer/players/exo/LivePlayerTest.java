/*
 * Drives the live-channel player end to end under Robolectric. Setup starts a StubServer with
 * guide data shifted around the current time and commits login prefs that point at it. It then
 * makes the stream database writable and runs the import and EPG import activities until each
 * hands off or finishes. Each test starts the player through PlayerLauncher and reads ExoPlayer's
 * current media URI through uri. The tests check the overlay texts, number-key zapping, the toast
 * for an unknown channel number, and the recent-watch row written when leaving after a few seconds
 * of play.
 */
package com.velbevel.devplayer.players.exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.query.StreamDbFixture.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velbevel.devplayer.activities.AppActivity;
import com.velbevel.devplayer.activities.ImportActivity;
import com.velbevel.devplayer.activities.ImportEPGActivity;
import com.velbevel.devplayer.activities.Launcher;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.hulkxtream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import app.query.LoginPrefs;
import app.query.StreamDatabase;
import app.ui.PlayerLauncher;
import app.ui2.AppComponent;
import stubs.server.StubServer;

/** The live player, after an import and an EPG import from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {
    /**
     * The application is cast through AppActivity to AppComponent, so the tests reach the same
     * database providers the activities use and see what they wrote.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private StreamDatabase streams;

    @Before
    public void start() throws Exception {
        // guideAroundNow gives the server a temp JSON copy whose "world.news" programmes straddle
        // the current time, so the overlay has a current and a next programme to show.
        server = new StubServer(guideAroundNow());
        // The URL and credentials are committed before any import runs; the player URLs asserted
        // below take the form url + "live/viewer/secret/<id>.ts".
        LoginPrefs.editor.putString("url", server.url()).putString("username", "viewer")
                .putString("password", "secret").commit();
        streams = ((AppComponent) ((AppActivity) app).generatedComponent()).streamDatabaseProvider.get();
        // The database is opened and made writable before the import activities run, because those
        // activities fill it.
        streams.getWritableDatabase();
        streams.setWriteEnabled(true);
        ImportActivity importing = Robolectric.buildActivity(ImportActivity.class).setup().get();
        // The channel import counts as done once ImportActivity starts its next activity.
        waitFor(() -> shadowOf(importing).getNextStartedActivity() != null);
        ImportEPGActivity guide = Robolectric.buildActivity(ImportEPGActivity.class).setup().get();
        // The guide import counts as done once its activity finishes itself.
        waitFor(guide::isFinishing);
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void aChannelPlaysItsLiveUrlWithTheProgrammeNowAndNextAndANumberZapsToAnother() {
        // This is the first live stream of category "1"; with this data it is stream 101, "World
        // News", as the URL and title checks show.
        StreamDataModel news = streams.getStreams("1", "live", "live").get(0);
        PlayerLauncher.startPlayer(app, news, news.categoryId, "live");
        Intent intent = shadowOf(app).getNextStartedActivity();
        StreamLiveExoIJKPlayerActivity player =
                Robolectric.buildActivity(StreamLiveExoIJKPlayerActivity.class, intent).setup().get();

        assertEquals(server.url() + "live/viewer/secret/101.ts", uri(player));
        TextView next = player.overlay.findViewById(R.id.tvNextProgram);
        // The next-programme text is filled asynchronously, so the test waits for it before
        // collecting the visible texts. "1  World News" has two spaces between the number and the
        // name, as the overlay writes it.
        waitFor(() -> next.getText().length() > 0);
        List<String> texts = Launcher.visibleTexts(player);
        assertTrue(texts.toString(), texts.contains("1  World News"));
        assertTrue(texts.toString(), texts.contains("Noon Bulletin"));
        assertTrue(texts.toString(), texts.contains("World Report"));

        // Pressing 2 begins number entry. Idling the main looper for ZAP_DELAY lets the delayed
        // zap run, after which the player switches to stream 102.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StreamLiveExoIJKPlayerActivity.ZAP_DELAY));
        waitFor(() -> uri(player).endsWith("/102.ts"));
        assertEquals(server.url() + "live/viewer/secret/102.ts", uri(player));
        assertTrue(Launcher.visibleTexts(player).contains("2  Match Day"));

        // A number no channel has changes nothing and says so.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_9));
        // After ZAP_DELAY the number 9 is looked up and matches no channel. A no_channel_found
        // toast appears and the URI stays on 102.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StreamLiveExoIJKPlayerActivity.ZAP_DELAY));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.no_channel_found), ShadowToast.getTextOfLatestToast());
        assertEquals(server.url() + "live/viewer/secret/102.ts", uri(player));
    }

    @Test
    public void leavingAChannelAfterSecondsOfPlayStoresItAsTheRecentWatch() {
        StreamDataModel news = streams.getStreams("1", "live", "live").get(0);
        PlayerLauncher.startPlayer(app, news, news.categoryId, "live");
        StreamLiveExoIJKPlayerActivity player = Robolectric.buildActivity(StreamLiveExoIJKPlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The controller's ExoPlayer is kept so the loop below can watch its play state and
        // position.
        ExoPlayer exo = player.playback.getController().getPlayer();

        // The player must be playing and have reached at least 3000 ms before back is pressed.
        playFor(() -> exo.isPlaying() && exo.getCurrentPosition() >= 3000);
        player.onBackPressed();
        waitFor(player::isFinishing);

        AppComponent component = (AppComponent) ((AppActivity) app).generatedComponent();
        // The recent-watch table is queried directly for live rows: leaving must have stored
        // exactly one row, with stream 101 and its name.
        try (Cursor rows = component.recentWatchDatabaseProvider.get().getReadableDatabase().rawQuery(
                "SELECT stream_id, name FROM table_recent_watches WHERE stream_type=?", new String[]{"live"})) {
            assertTrue(rows.moveToFirst());
            assertEquals("101 World News", rows.getString(0) + " " + rows.getString(1));
            assertEquals(1, rows.getCount());
        }
    }

    /** Waits with the clock running as the time waited (the player plays by it); fails after 20 s. */
    private static void playFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        // Each round idles the main looper by 50 ms and then sleeps 50 ms of real time.
        // Looper-posted tasks and anything measured against real elapsed time both advance. The 20
        // s deadline is wall-clock.
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String uri(StreamLiveExoIJKPlayerActivity player) {
        // Reads the URI from the playback configuration of the item ExoPlayer currently holds.
        return player.playback.getController().getPlayer().getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** The stand-in's data with the first channel's two programmes moved to now and next. */
    private static Path guideAroundNow() throws Exception {
        JsonObject data = new Gson().fromJson(Files.readString(StubServer.DATA), JsonObject.class);
        // Times are written in the XMLTV form "yyyyMMddHHmmss Z" in UTC, so the guide is
        // independent of the machine's time zone.
        SimpleDateFormat xmltv = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        xmltv.setTimeZone(TimeZone.getTimeZone("UTC"));
        long hour = 3_600_000L;
        // Starting half an hour back puts the first programme from 30 minutes ago to 30 minutes
        // ahead and the second from then to 90 minutes ahead. Every later entry in the array gets
        // the next hour in turn.
        long start = System.currentTimeMillis() - hour / 2;
        for (JsonElement programme : data.getAsJsonObject("epg").getAsJsonArray("world.news")) {
            programme.getAsJsonObject().addProperty("start", xmltv.format(new Date(start)));
            programme.getAsJsonObject().addProperty("stop", xmltv.format(new Date(start + hour)));
            start += hour;
        }
        // The edited data is written to a temp file, whose path goes to the StubServer
        // constructor.
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString(), StandardCharsets.UTF_8);
        return file;
    }
}
