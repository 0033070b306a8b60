/*
 * Covers an external player from install to removal, and a movie handed to it. installVideoPlayer
 * registers a package with one activity whose filter accepts http video views, so the app's player
 * lists can find it. The first test walks AddedExternalPlayerActivity,
 * ShowExternalPlayerListActivity and PlayerSelectionActivity in turn, replaying each started
 * intent by hand and reading the stored choice from AppPrefs. The second test stores that choice
 * directly and follows MovieDetailActivity through ExternalPlayerActivity to the view intent it
 * starts.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;
import com.velbevel.devplayer.activities.ExternalPlayerActivity;
import com.velbevel.devplayer.activities.MovieDetailActivity;
import com.velbevel.devplayer.activities.PlayerSelectionActivity;
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.hulkxtream.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.function.BooleanSupplier;

import app.query.AppPrefs;
import app.query.LoginPrefs;
import app.ui2.MovieDetailActionListener;

/** An installed video player added as an external player, chosen for movies, handed a movie, removed. */
@RunWith(RobolectricTestRunner.class)
public class ExternalPlayerTest {

    /**
     * Package name of the fake player, used for the install, the stored choice and the expected
     * target of the view intent.
     */
    private static final String PLAYER = "org.example.videoplayer";

    @Before
    public void installVideoPlayer() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PLAYER;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PLAYER;
        // nonLocalizedLabel is the name the selection screen later stores as movie_player_name.
        info.applicationInfo.nonLocalizedLabel = "Example Player";
        pm.installPackage(info);
        ComponentName player = new ComponentName(PLAYER, PLAYER + ".PlayActivity");
        pm.addActivityIfNotPresent(player);
        // The filter matches ACTION_VIEW on http data of a video type, so a query for video
        // players can resolve to this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addDataType("video/*");
        pm.addIntentFilterForActivity(player, filter);
    }

    @Test
    public void anInstalledPlayerIsListedAddedChosenForMoviesAndRemoved() throws Exception {
        ActivityController<AddedExternalPlayerActivity> added = Robolectric.buildActivity(AddedExternalPlayerActivity.class).setup();
        RecyclerView players = added.get().findViewById(R.id.rvPlayers);
        View empty = added.get().findViewById(R.id.tvNoPlayer);
        // With no player added, the empty notice shows.
        assertTrue(await(() -> empty.getVisibility() == View.VISIBLE));

        added.get().findViewById(R.id.llAdd).performClick();
        Intent next = shadowOf(added.get()).getNextStartedActivity();
        // The add screen's intent is replayed into the install list, which must show only the one
        // fake player.
        ShowExternalPlayerListActivity install = Robolectric.buildActivity(ShowExternalPlayerListActivity.class, next).setup().get();
        RecyclerView apps = install.findViewById(R.id.rvApps);
        assertTrue(await(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() == 1));
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 1000);
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Confirming with btn_yes adds the player, and the list screen then finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(await(install::isFinishing));

        // Pausing and resuming the add screen lets it show the newly added player, which the wait
        // below depends on.
        added.pause().resume();
        assertTrue(await(() -> players.getAdapter().getItemCount() == 1));
        assertEquals(View.GONE, empty.getVisibility());

        PlayerSelectionActivity selection = Robolectric.buildActivity(PlayerSelectionActivity.class).setup().get();
        // The app's two players, then the added one.
        assertEquals(3, selection.getBinding().spinnerMovie.getCount());
        // Selecting the added player must store both its package and its label in AppPrefs.
        selection.getBinding().spinnerMovie.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PLAYER, AppPrefs.prefs.getString("Movie_player_package_name", null));
        assertEquals("Example Player", AppPrefs.prefs.getString("movie_player_name", null));

        players.measure(0, 0);
        players.layout(0, 0, 1000, 1000);
        // A long press opens a popup, and its remove item, fired here through the shadow's
        // listener, deletes the player.
        players.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.nav_remove));
        assertTrue(await(() -> players.getAdapter().getItemCount() == 0));
        // Removing the last player shows the empty notice again.
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void aMoviePlayedFromItsDetailScreenGoesToTheChosenPlayer() {
        LoginPrefs.editor.putString("url", "http://server.test:8080").putString("username", "user")
                .putString("password", "pass").commit();
        // As the selection screen stores a pick of the added player for movies.
        AppPrefs.editor.putString("Movie_player_package_name", PLAYER).commit();
        StreamDataModel movie = new StreamDataModel();
        // Stream id 42 and extension mkv end the address checked below.
        movie.streamId = "42";
        movie.streamType = "movie";
        movie.containerExtension = "mkv";
        movie.categoryId = "7";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("model", movie).putExtra("type", "movie");
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, open).setup().get();

        // onPlay is called directly in place of a tap; with a package stored for movies it hands
        // off to ExternalPlayerActivity instead of an in-app player.
        new MovieDetailActionListener(detail).onPlay();

        Intent handOver = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExternalPlayerActivity.class.getName(), handOver.getComponent().getClassName());
        // The hand-off intent is replayed to build the activity, which starts the view intent
        // during setup.
        ExternalPlayerActivity external = Robolectric.buildActivity(ExternalPlayerActivity.class, handOver).setup().get();
        Intent view = shadowOf(external).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(PLAYER, view.getPackage());
        // Built as url/movie/username/password/streamId.containerExtension.
        assertEquals("http://server.test:8080/movie/user/pass/42.mkv", view.getDataString());
        // ExternalPlayerActivity finishes itself once it has started the player.
        assertTrue(external.isFinishing());
    }

    /**
     * Polls up to 300 times, 10 ms apart, with the main looper idled between checks, and returns
     * the final check.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
