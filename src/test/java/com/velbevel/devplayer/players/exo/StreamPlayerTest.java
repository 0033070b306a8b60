/*
 * Exercises the VOD player under Robolectric. Setup starts a StubServer on StubServer.DATA,
 * commits login prefs and opens the stream database for writing. Most tests start
 * StreamExoIJKPlayerActivity through launch, as PlayerLauncher does, and reach ExoPlayer through
 * playback.getController(). The tests cover the movie URL, the resume offer and the position saved
 * on leave, and moving to the next episode at the end. They also cover the subtitle dialog's
 * effect on the track selector, a volume swipe that holds back a pending seek, and the IJK view's
 * open and retry. Where a state change is needed, ExoPlayer is stopped and the controller's player
 * listener is called by hand.
 */
package com.velbevel.devplayer.players.exo;

import static app.query.StreamDbFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.common.collect.ImmutableList;
import com.velbevel.devplayer.activities.AppActivity;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;
import com.velbevel.hulkxtream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import app.category.HomeFragment;
import app.player.PlayerTouchListener;
import app.query.AppPrefs;
import app.query.LoginPrefs;
import app.query.RecentWatchDatabase;
import app.query.StreamDatabase;
import app.ui.PlayerLauncher;
import app.ui2.AppComponent;
import dialogs.PlayerDialogs;
import stubs.server.StubServer;

/** The stream player plays movies and episodes from the server stand-in, started as PlayerLauncher does. */
@RunWith(RobolectricTestRunner.class)
public class StreamPlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * This database is kept so the resume test can insert a stored position before the player
     * starts.
     */
    private RecentWatchDatabase recent;

    @Before
    public void start() throws Exception {
        // This suite uses the server's data file unchanged.
        server = new StubServer(StubServer.DATA);
        LoginPrefs.editor.putString("url", server.url()).putString("username", "viewer")
                .putString("password", "secret").commit();
        AppComponent component = (AppComponent) ((AppActivity) app).generatedComponent();
        recent = component.recentWatchDatabaseProvider.get();
        StreamDatabase streams = component.streamDatabaseProvider.get();
        streams.getWritableDatabase();
        streams.setWriteEnabled(true);
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void aMovieGivesExoPlayerTheServersMovieUrl() {
        StreamExoIJKPlayerActivity player = launch(movie());

        // The movie URL is url + "movie/viewer/secret/" + streamId + "." + containerExtension,
        // here 201 and mp4.
        assertEquals(server.url() + "movie/viewer/secret/201.mp4",
                exo(player).getCurrentMediaItem().localConfiguration.uri.toString());
        // With no stored position, no resume dialog is shown.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStoredPositionIsOfferedAndLeavingStoresTheNewOneForTheHome() throws Exception {
        // Resume is switched on, and a recent-watch row for movie 201 with watchtime 600 is
        // stored. The row uses the current userId pref, or "-1", so the player finds it for this
        // user.
        AppPrefs.editor.putBoolean("resumeEnable", true).commit();
        ContentValues row = new ContentValues();
        row.put("stream_id", "201");
        row.put("stream_type", "movie");
        row.put("name", "Long Road");
        row.put("userid", AppPrefs.prefs.getString("userId", "-1"));
        row.put("watchtime", "600");
        recent.getWritableDatabase().insert("table_recent_watches", null, row);

        StreamExoIJKPlayerActivity player = launch(movie());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        // The resume choice is the dialog's buttonNegative, labelled R.string.resume.
        Button resume = offer.findViewById(R.id.buttonNegative);
        assertEquals(app.getString(R.string.resume), resume.getText().toString());
        resume.performClick();
        // The player is held (under Robolectric its audio either stays buffering or races to its
        // end) and reports it is ready, as it would.
        exo(player).stop();
        // Sending STATE_READY by hand lets the player apply the chosen resume point. The position
        // becomes 600, the stored watchtime as is.
        player.playback.getController().getPlayerListener().onPlaybackStateChanged(Player.STATE_READY);
        assertEquals(600, exo(player).getCurrentPosition());

        // After seeking to 3000 and pressing back, the view model must hold 3000 for "201". The
        // home screen's recent-movie row then lists that one item.
        exo(player).seekTo(3000);
        player.onBackPressed();
        waitFor(player::isFinishing);
        assertEquals(3000, player.viewModel.getMovieWatchTime("201"));

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView row2 = ((HomeFragment) dashboard.currentFragment).getBinding().recyclerViewRecentWatchMovie;
        // The recent-watch adapter is set asynchronously, so the test waits for it before
        // counting.
        waitFor(() -> row2.getAdapter() != null);
        assertEquals(1, row2.getAdapter().getItemCount());
    }

    @Test
    public void theEndOfAnEpisodeClearsItsPlaceAndPlaysTheNextOne() {
        // The episodes are 401 and 402, both in season 1, with 401 playing first. A plain Activity
        // acts as the caller, so its next started activity is the player intent.
        ArrayList<EpisodeSeasonModel> episodes = new ArrayList<>();
        episodes.add(episode(401, "Pilot"));
        episodes.add(episode(402, "Second"));
        StreamDataModel series = new StreamDataModel();
        series.seriesId = "301";
        series.categoryId = "20";
        series.name = "Flat Share";
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerLauncher.playEpisode(detail, episodes.get(0), episodes, series);
        StreamExoIJKPlayerActivity player = Robolectric.buildActivity(StreamExoIJKPlayerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The episode URL carries no file extension; episode() sets none.
        assertEquals(server.url() + "series/viewer/secret/401",
                exo(player).getCurrentMediaItem().localConfiguration.uri.toString());

        // The player, held, reports the end of the item.
        exo(player).stop();
        // Sending STATE_ENDED by hand makes the player finish and start another
        // StreamExoIJKPlayerActivity. It also sets currentStream to episode 402 and resets 401's
        // watch time to 0.
        player.playback.getController().getPlayerListener().onPlaybackStateChanged(Player.STATE_ENDED);
        waitFor(player::isFinishing);

        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(StreamExoIJKPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("402", BasePlayerActivity.currentStream.streamId);
        assertEquals(0, player.viewModel.getSeriesWatchTime(401));
    }

    @Test
    public void aSubtitleRowListsTheTextTrackAndMakesItsLanguageTheSubtitleChoice() throws Exception {
        StreamExoIJKPlayerActivity player = launch(movie());
        ExoPlayerController controller = player.playback.getController();
        // A one-cue WebVTT file tagged "fr" is attached to the same movie URL, and the item is
        // loaded through the controller.
        File subtitles = File.createTempFile("movie", ".vtt");
        Files.writeString(subtitles.toPath(), "WEBVTT\n\n00:00.000 --> 00:05.000\nBonjour\n");
        controller.loadMediaItem(new MediaItem.Builder().setUri(server.url() + "movie/viewer/secret/201.mp4")
                .setSubtitleConfigurations(ImmutableList.of(new MediaItem.SubtitleConfiguration.Builder(
                        Uri.fromFile(subtitles)).setMimeType(MimeTypes.TEXT_VTT).setLanguage("fr").build()))
                .build());
        // The dialog lists tracks only after ExoPlayer reports a text track, so the test waits for
        // one.
        waitFor(() -> exo(player).getCurrentTracks().containsType(C.TRACK_TYPE_TEXT));
        DefaultTrackSelector selector = controller.trackSelector;
        // Text is disabled first, so the later checks prove the row's click turned subtitles back
        // on.
        selector.setParameters(selector.buildUponParameters().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true));
        // The dialog is made through the controller's PlayerDialogs.
        controller.setPlayerDialogs(new PlayerDialogs());

        controller.showSubtitleDialog();
        RadioGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.subtitleRadioGroup);
        // There is one radio row per text track, here just French. Its label starts with its
        // number and the language name.
        assertEquals(1, rows.getChildCount());
        RadioButton french = (RadioButton) rows.getChildAt(0);
        assertTrue(french.getText().toString(), french.getText().toString().startsWith("1. French"));
        french.performClick();
        // Clicking the row clears the text-type disable and sets "fr" as the preferred text
        // language.
        assertFalse(selector.getParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
        assertEquals(ImmutableList.of("fr"), selector.getParameters().preferredTextLanguages);
    }

    @Test
    public void aSwipeKeepsItsGestureAndPendingSeekUntilTheFingerLifts() {
        ExoPlayerController controller = launch(movie()).playback.getController();
        PlayerTouchListener touch = new PlayerTouchListener(controller);
        View view = controller.getPlayerViews().view;
        // The music-stream volume is read before the gesture, to compare with the volume the swipe
        // records at its start.
        int volume = controller.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);

        // The finger goes down at (100, 600). A seek to 3000 is queued mid-gesture, then the
        // finger moves 200 px up to (100, 400) without lifting.
        touch.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        controller.setPendingSeekPosition(3000);
        touch.onTouch(view, MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        // The volume swipe keeps the volume it started from, and the seek waits.
        assertEquals(volume, controller.getVolumeStart());
        // While the finger is down, no seek message is queued on the controller's handler.
        assertFalse(controller.getHandler().hasMessages(controller.getMsgSeekPending()));

        touch.onTouch(view, MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 400, 0));
        // Lifting resets the start volume to -1 and only then queues the pending seek.
        assertEquals(-1, controller.getVolumeStart());
        assertTrue(controller.getHandler().hasMessages(controller.getMsgSeekPending()));
    }

    @Test
    public void theIjkViewOpensALocalFileGivenAsAFileUriAndRestartsOnceAfterTwoErrors() throws Exception {
        // The movie player pref is set to "Default Player" before launch; the test then works
        // through the playback's IJK views.
        AppPrefs.editor.putString("movie_player_name", "Default Player").commit();
        IJKPlayerHelper view = launch(movie()).playback.getIjkViews().videoView;
        // The view's URI becomes a file URI for an empty temp .mp4 file.
        view.uri = Uri.fromFile(File.createTempFile("clip", ".mp4"));
        // The render view's surface arrives, which opens the video.
        ShadowSurfaceView.FakeSurfaceHolder surface =
                shadowOf((SurfaceView) view.renderView.getView()).getFakeSurfaceHolder();
        // Every callback registered on the fake surface holder gets surfaceCreated, which delivers
        // the surface by hand.
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        // Preparing: the file opened (the stand-in then reports that it can't play it).
        assertEquals(1, view.currentState);

        // Idling the main looper runs the queued work, including the first error report.
        shadowOf(Looper.getMainLooper()).idle();
        // A second error within five seconds.
        view.onStatusChanged(-1);
        // Idling five seconds lets the scheduled restart run. The retry count of 1 shows one
        // restart after the two errors.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, view.getRetryCount());
    }

    private static StreamDataModel movie() {
        // The model matches the server's movie: stream 201 in category 10 with an mp4 container.
        StreamDataModel m = new StreamDataModel();
        m.streamId = "201";
        m.name = "Long Road";
        m.streamType = "movie";
        m.categoryId = "10";
        m.containerExtension = "mp4";
        return m;
    }

    private static EpisodeSeasonModel episode(int id, String title) {
        // Only the id, title and season number 1 are set.
        EpisodeSeasonModel e = new EpisodeSeasonModel();
        e.setId(id);
        e.setTitle(title);
        e.setSeasonNumber(1);
        return e;
    }

    /** Starts the player as PlayerLauncher does for a movie. */
    private StreamExoIJKPlayerActivity launch(StreamDataModel stream) {
        // The player is started from the application context as a "movie". The intent it posts is
        // then built into the activity under test.
        PlayerLauncher.startPlayer(app, stream, stream.categoryId, "movie");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(StreamExoIJKPlayerActivity.class, intent).setup().get();
    }

    private static ExoPlayer exo(StreamExoIJKPlayerActivity player) {
        return player.playback.getController().getPlayer();
    }
}
