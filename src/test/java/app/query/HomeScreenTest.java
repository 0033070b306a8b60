/*
 * Seeds the fixture's stream database with movies, series, a playlist or backdrops, opens
 * DashboardActivity under Robolectric and checks what the HomeFragment binds. The tests cover the
 * recent movie and series rows, the playlist row after the fragment's view is rebuilt, and the
 * backdrop slider with its favourite hearts. The rows fill in asynchronously, so each test polls
 * the main looper until an adapter is set and only then asserts. Tests that build the activity
 * themselves first switch on writes on the app's own StreamDatabase, taken from the application's
 * generated component.
 */
package app.query;

import static app.query.StreamDbFixture.category;
import static app.query.StreamDbFixture.list;
import static app.query.StreamDbFixture.stream;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velbevel.hulkxtream.R;

import com.velbevel.devplayer.activities.AppActivity;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.models.StreamDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.category.HomeFragment;
import app.databinding.FragmentHomeBinding;
import app.ui2.AppComponent;

/** The dashboard opens on the home screen, whose rows and slider come from the imported content. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void homeListsTheRecentlyAddedMoviesAndSeries() throws Exception {
        StreamDbFixture f = new StreamDbFixture();
        // The fourth stream argument is the added value. "90" and "200" make the two movies
        // distinct, but only their count is checked here.
        f.streams.addAllStreamData("movie", list(
                stream("1", "M-old", 1, "90", "1", "movie"),
                stream("2", "M-new", 2, "200", "1", "movie")), false);
        f.streams.addAllStreamData("series", list(stream("4", "S-one", 1, "150", "1", "series")), false);
        // The app's own database instance starts behind the name check too.
        StreamDatabase appStreams = ((AppComponent) ((AppActivity) f.context).generatedComponent()).streamDatabaseProvider.get();
        // getWritableDatabase opens the app instance's database, creating it if needed, before its
        // write flag is turned on.
        appStreams.getWritableDatabase();
        appStreams.setWriteEnabled(true);

        // setup() takes the activity through create, start and resume, so the home fragment's
        // views exist when the binding is read.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        FragmentHomeBinding home = ((HomeFragment) activity.currentFragment).getBinding();
        RecyclerView movies = home.recyclerViewRecentMovie;
        RecyclerView series = home.recyclerViewRecentSeries;
        // Polls for at most 300 rounds of 10 ms, about three seconds, idling the main looper each
        // round so posted results reach the views. The loop stops once both adapters are set. On a
        // timeout the null adapter fails the assertions below.
        for (int i = 0; i < 300 && (movies.getAdapter() == null || series.getAdapter() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Two movies and one series were seeded, so each row holds exactly the items of its own
        // type.
        assertEquals(2, movies.getAdapter().getItemCount());
        assertEquals(1, series.getAdapter().getItemCount());
    }

    @Test
    public void thePlaylistsShowAgainOnTheHomeViewBuiltAgain() {
        StreamDbFixture f = new StreamDbFixture();
        f.streams.addAllCategories("playlist", list(category("5", "Weekend", "playlist")), false);
        StreamDataModel listed = stream("31", "Long Road", 1, "100", "10", "movie");
        // Links the stream to the playlist category "5" added above, so it shows in that
        // playlist's row.
        listed.playlistCategoryId = "5";
        f.streams.addAllStreamData("playlist", list(listed), false);
        DashboardActivity activity = f.dashboard();
        HomeFragment home = (HomeFragment) activity.currentFragment;
        // Waits for the first bind, so the rebuild below starts from a filled row.
        StreamDbFixture.waitFor(() -> home.getBinding().recyclerViewPlaylist.getAdapter() != null);

        // As when the parental-control screen comes back: the shown fragment is built again.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        // commitNow runs each transaction synchronously. Detach tears down the fragment's view and
        // attach creates a new one, so the binding read next belongs to the rebuilt view.
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // The wait is repeated because the rebuilt view's adapter starts unset.
        StreamDbFixture.waitFor(() -> home.getBinding().recyclerViewPlaylist.getAdapter() != null);
        // One item after the rebuild shows the playlist row is loaded again, not left empty.
        assertEquals(1, home.getBinding().recyclerViewPlaylist.getAdapter().getItemCount());
    }

    @Test
    public void theSliderShowsTheBackdropsWithAMarkedFavouriteFilled() throws Exception {
        StreamDbFixture f = new StreamDbFixture();
        f.streams.addAllStreamData("backdrop", list(
                stream("7", "Liked", 1, "100", "1", "movie"),
                stream("8", "Other", 2, "100", "1", "movie")), false);
        // Only stream "7" is a favourite, so exactly one slider page should show the filled heart.
        f.streams.addAllStreamData("favourite", list(stream("7", "Liked", 1, "100", "1", "movie")), false);
        StreamDatabase appStreams = ((AppComponent) ((AppActivity) f.context).generatedComponent()).streamDatabaseProvider.get();
        appStreams.getWritableDatabase();
        appStreams.setWriteEnabled(true);

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ViewPager slider = ((HomeFragment) activity.currentFragment).getBinding().viewPager;
        for (int i = 0; i < 300 && slider.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, slider.getAdapter().getCount());
        // Both pages are expected as child views, so every page's heart can be checked.
        assertEquals(2, slider.getChildCount());
        for (int i = 0; i < slider.getChildCount(); i++) {
            String name = ((TextView) slider.getChildAt(i).findViewById(R.id.tvMovieName)).getText().toString();
            ImageView heart = slider.getChildAt(i).findViewById(R.id.ivHeart);
            // The page's name is the assertion message. The Robolectric shadow reports which
            // drawable resource the heart was created from: selected for "Liked", unselected for
            // any other name.
            assertEquals(name, name.equals("Liked") ? R.drawable.ic_heart_selected : R.drawable.ic_heart_unselected,
                    shadowOf(heart.getDrawable()).getCreatedFromResId());
        }
    }
}
