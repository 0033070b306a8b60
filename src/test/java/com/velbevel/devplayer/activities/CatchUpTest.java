/*
 * Starts a StubServer on a copy of its data file with guide entries added around the current time.
 * It logs in to that server and runs ImportActivity before each test, so the app's database holds
 * the server's channels. The first test walks the UI from the drawer menu through the catch-up
 * channel list and CatchUpActivity's day chooser to the player intent, with the guide shifted by
 * +2 hours and times shown as HH:mm. The other tests check the archive URL format and the progress
 * bar of a programme running now on the live tab. The default time zone is UTC during each test
 * and is restored afterwards.
 */
package com.velbevel.devplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity;
import com.velbevel.hulkxtream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Supplier;

import app.query.AppPrefs;
import app.query.LoginPrefs;
import app.query.StreamDatabase;
import app.ui.UrlBuilder;
import app.ui2.AppComponent;
import stubs.server.StubServer;

/**
 * Catch-up after an import from the server stand-in: the menu's Catch Up lists the archive
 * channel, its screen lists the past programmes by (time-shifted) day, and a programme plays from
 * the archive; the live list shows each channel's programme now with its progress.
 */
@RunWith(RobolectricTestRunner.class)
public class CatchUpTest {
    /**
     * One hour in milliseconds; every guide time below is built from it.
     */
    private static final long HOUR = 3_600_000L;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Saved before start sets UTC, so stop can restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private StubServer server;
    /** Midnight (UTC) two days ago. */
    private long day;

    @Before
    public void start() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        // now % (24 * HOUR) is the time since UTC midnight, so subtracting it and two more days
        // gives midnight two days back; for example, now at 15:00 on day D gives 00:00 on day D-2.
        day = now - now % (24 * HOUR) - 2 * 24 * HOUR;
        // The stand-in's data with a guide for the archive channel, Match Day, around now.
        JsonObject data = new Gson().fromJson(Files.readString(StubServer.DATA), JsonObject.class);
        JsonArray guide = new JsonArray();
        // Morning Match runs 10:00-11:00 and Late Show 23:00-23:30 on day, and Replay runs
        // 10:00-11:00 on the next day; all three have ended, since now is at least 48 hours after
        // day.
        guide.add(programme(day + 10 * HOUR, day + 11 * HOUR, "Morning Match"));
        guide.add(programme(day + 23 * HOUR, day + 23 * HOUR + HOUR / 2, "Late Show"));
        guide.add(programme(day + 34 * HOUR, day + 35 * HOUR, "Replay"));
        // This programme has not ended, so the catch-up screen leaves it out.
        guide.add(programme(now + HOUR, now + 2 * HOUR, "Next Match"));
        data.getAsJsonObject("epg").add("match.day", guide);
        // Starts half an hour ago and runs an hour, so the live list's progress should be near 50.
        data.getAsJsonObject("epg").getAsJsonArray("world.news").add(programme(now - HOUR / 2, now + HOUR / 2, "Live Now"));
        // The changed data goes to a temporary file, so the shared data file stays as it is.
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString(), StandardCharsets.UTF_8);
        server = new StubServer(file);

        // commit writes the login synchronously, so ImportActivity reads it when it starts below.
        LoginPrefs.editor.putString("url", server.url()).putString("username", "viewer")
                .putString("password", "secret").commit();
        // The +2 shift moves guide times two hours later for display and day grouping, and the
        // first test's expected rows depend on it.
        AppPrefs.editor.putString("epg_time_shift", "+2").putString("time_format", "HH:mm").commit();
        // The injected StreamDatabase must be opened and write-enabled before the import, as
        // StreamDbFixture.dashboard also does.
        StreamDatabase appStreams = ((AppComponent) ((AppActivity) context).generatedComponent()).streamDatabaseProvider.get();
        appStreams.getWritableDatabase();
        appStreams.setWriteEnabled(true);
        Activity imports = Robolectric.buildActivity(ImportActivity.class).setup().get();
        // The import counts as done once ImportActivity starts its next activity; await polls
        // until that intent appears.
        assertNotNull(await(() -> shadowOf(imports).getNextStartedActivity()));
    }

    @After
    public void stop() {
        server.close();
        TimeZone.setDefault(zone);
    }

    @Test
    public void catchUpListsTheArchiveChannelsPastProgrammesByDayAndPlaysOneFromTheArchive() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The drawer's menu, as a person opening it sees it.
        RecyclerView menuList = ((app.category.ProfileFragment) dashboard.getSupportFragmentManager()
                .findFragmentById(R.id.drawerContainer)).getBinding().recyclerView;
        // Measures and lays out the list by hand so RecyclerView binds its rows; without this,
        // find has no children to search.
        menuList.measure(0, 0);
        menuList.layout(0, 0, 1000, 5000);
        click(find(menuList, context.getString(R.string.catch_up)));
        Intent menu = shadowOf(dashboard).getNextStartedActivity();
        StreamFragmentActivity list = Robolectric.buildActivity(StreamFragmentActivity.class, menu).setup().get();
        // Waits for the channel list to load; it must offer Match Day and not World News.
        View channel = await(() -> find(list.getWindow().getDecorView(), "Match Day"));
        assertEquals(null, find(list.getWindow().getDecorView(), "World News"));

        View row = rowOf(channel);
        long now = SystemClock.uptimeMillis();
        // Sends an ACTION_DOWN touch to the row before the click, as a real tap would.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        row.performClick();
        Intent archive = shadowOf(list).getNextStartedActivity();
        // The archive intent carries the chosen channel's stream id to CatchUpActivity.
        assertEquals("102", archive.getStringExtra("stream_id"));

        CatchUpActivity catchUp = Robolectric.buildActivity(CatchUpActivity.class, archive).setup().get();
        RecyclerView programmes = catchUp.getBinding().recyclerView;
        // await needs a non-null result, so the condition returns the list once its adapter has
        // rows, and null until then.
        await(() -> programmes.getAdapter() != null && programmes.getAdapter().getItemCount() > 0 ? programmes : null);
        // Moved by +2 h, the Late Show (23:00) falls on the next day, beside the Replay; the
        // programmes not ended yet are not listed.
        assertEquals(List.of(day(day), day(day + 24 * HOUR)), catchUp.categoryList);
        // With the +2 h shift, Late Show 23:00-23:30 shows as 01:00-01:30 and Replay 10:00-11:00
        // as 12:00-13:00; Morning Match (12:00-13:00 after the shift) stays on the first day.
        assertEquals(List.of("01:00-01:30 Late Show", "12:00-13:00 Replay"), rows(programmes));

        click(catchUp.getBinding().tvCategory);
        Dialog days = ShadowDialog.getLatestDialog();
        RecyclerView dayList = days.findViewById(R.id.recyclerView);
        dayList.measure(0, 0);
        dayList.layout(0, 0, 1000, 1000);
        // The day chooser labels days in the EEE, dd MMM form; picking the first day shows only
        // Morning Match, moved from 10:00 to 12:00.
        find(dayList, new SimpleDateFormat("EEE, dd MMM", Locale.getDefault()).format(day)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("12:00-13:00 Morning Match"), rows(programmes));

        programmes.getChildAt(0).performClick();
        Intent player = shadowOf(catchUp).getNextStartedActivity();
        assertEquals(StreamExoIJKPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The URL uses the programme's unshifted start, 10:00 on day written as yyyy-MM-dd:HH-mm,
        // and 60 minutes for its one-hour length.
        assertEquals(server.url() + "timeshift/viewer/secret/60/" + day(day) + ":10-00/102.ts", player.getStringExtra("url"));
    }

    @Test
    public void theArchiveUrlTakesTheServersStartAndTheMinutes() {
        // buildArchiveUrl puts the minutes before the start in the path, turns the start's space
        // and colon into ':' and '-', and drops the seconds.
        assertEquals(server.url() + "timeshift/viewer/secret/90/2026-03-04:05-06/7.ts",
                UrlBuilder.buildArchiveUrl("7", "2026-03-04 05:06:00", 90));
    }

    @Test
    public void theLiveListShowsEachChannelsProgrammeNowWithItsProgress() throws Exception {
        // ImportEPGActivity loads the guide and then finishes; await returns once isFinishing is
        // true.
        Activity guide = Robolectric.buildActivity(ImportEPGActivity.class).setup().get();
        await(() -> guide.isFinishing() ? guide : null);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.getBinding().liveTab.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView programme = (TextView) await(() -> find(dashboard.getWindow().getDecorView(), "Live Now"));
        ProgressBar progress = ((View) programme.getParent()).findViewById(R.id.progressTimeLine);
        // Half of the hour-long Live Now programme has passed, so the progress must be 50,
        // allowing a difference of 2.
        assertEquals(50, progress.getProgress(), 2);
    }

    private JsonObject programme(long start, long stop, String title) {
        // XMLTV time format with a numeric zone offset; with the UTC default set in start, it
        // writes +0000.
        SimpleDateFormat xmltv = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        JsonObject p = new JsonObject();
        p.addProperty("start", xmltv.format(start));
        p.addProperty("stop", xmltv.format(stop));
        p.addProperty("title", title);
        p.addProperty("desc", "");
        return p;
    }

    /**
     * Formats in the default zone, which start sets to UTC, so the text matches the UTC day the
     * guide was built on.
     */
    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
    }

    private static List<String> rows(RecyclerView list) {
        // Lays out the list 2000 pixels high so its bound rows exist as children; only laid-out
        // children are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tvTime)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tvTitle)).getText());
        }
        return rows;
    }

    /** The shown view whose text is [text], or null. */
    private static View find(View view, String text) {
        // A hidden view and its whole subtree are skipped, so only visible text matches; the first
        // match in depth-first order is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View rowOf(View view) {
        // Climbs to the direct child of the RecyclerView, which is the row view that takes the
        // touch and the click.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks [view] or the nearest of its parents that takes clicks. */
    private static void click(View view) {
        // Climbs the parents until one has a click listener; the looper is then idled so work
        // posted by the click runs.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T result = value.get();
        // Polls up to 500 times with a 10 ms sleep and a looper idle each time, about five
        // seconds; if the value is still null, the test fails with "timed out".
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            result = value.get();
        }
        assertNotNull("timed out", result);
        return result;
    }
}
