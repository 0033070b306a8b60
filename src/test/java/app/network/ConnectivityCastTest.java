/*
 * Checks two behaviours under Robolectric: the toasts raised by the dashboard's network callback,
 * and loading an episode into a cast session. The first test drives the single registered
 * ConnectivityManager.NetworkCallback by hand and reads the toasts from ShadowToast. The second
 * stores login details in LoginPrefs, opens a series detail screen, calls CastEpisodeListener
 * directly and then inspects what the session's remote media client holds.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.activities.SeriesDetailActivity;
import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.hulkxtream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.query.LoginPrefs;
import app.ui2.CastEpisodeListener;

/** The dashboard's notices when the network goes and comes back; an episode cast to a session. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityCastTest {

    @Test
    public void losingAndRegainingTheNetworkShowTheirNotices() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityManager manager = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        // The dashboard must register exactly one callback, and the test takes it so that it can
        // act as the system.
        assertEquals(1, shadowOf(manager).getNetworkCallbacks().size());
        ConnectivityManager.NetworkCallback callback = shadowOf(manager).getNetworkCallbacks().iterator().next();

        // The network present on start says nothing.
        callback.onAvailable(network);
        // Idling runs anything the callback queued on the main thread before the toasts are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        // A loss shows the connection-check message.
        callback.onLost(network);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dashboard.getString(R.string.please_check_internet_connection), ShadowToast.getTextOfLatestToast());

        // Availability after a loss shows the back-online message, unlike the first onAvailable.
        callback.onAvailable(network);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dashboard.getString(R.string.internet_back), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void castingAnEpisodeLoadsItsAddressAndTitleIntoTheSession() {
        // These three values make up the address checked below, together with the episode's id and
        // extension.
        LoginPrefs.editor.putString("url", "http://server.test:8080").putString("username", "user")
                .putString("password", "pass").commit();
        StreamDataModel series = new StreamDataModel();
        // Series id 9 only gives the detail screen a model to open; the cast address uses the
        // episode id.
        series.seriesId = "9";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SeriesDetailActivity.class).putExtra("model", series);
        SeriesDetailActivity detail = Robolectric.buildActivity(SeriesDetailActivity.class, open).setup().get();
        // A session the Cast framework would have connected.
        CastSession session = new CastSession() {
            @Override
            public boolean isConnected() {
                return true;
            }
        };
        EpisodeSeasonModel episode = new EpisodeSeasonModel();
        episode.setId(501);
        episode.setTitle("Pilot");
        episode.setContainerExtension("mp4");
        ArrayList<EpisodeSeasonModel> episodes = new ArrayList<>();
        episodes.add(episode);

        // The "cast" answer of the cast-or-play question.
        new CastEpisodeListener(detail, detail, session, episode, "Season 1", episodes).onSuccess();

        // The listener loads the media into the session's remote media client, and its MediaInfo
        // holds the address and metadata.
        MediaInfo loaded = session.getRemoteMediaClient().getMediaInfo();
        // Built as url/series/username/password/id.extension from server.test:8080, user, pass,
        // 501 and mp4.
        assertEquals("http://server.test:8080/series/user/pass/501.mp4", loaded.getContentId());
        assertEquals("Pilot", loaded.getMetadata().getString(MediaMetadata.KEY_TITLE));
        // The season label passed to the listener becomes the subtitle.
        assertEquals("Season 1", loaded.getMetadata().getString(MediaMetadata.KEY_SUBTITLE));
    }
}
