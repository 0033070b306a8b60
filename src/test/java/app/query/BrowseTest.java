/*
 * Checks the browsing screens. StreamDbFixture seeds categories and streams, the test opens
 * DashboardActivity or StreamFragmentActivity, clicks a tab, and reads item counts or titles from
 * the RecyclerView adapters. Loads arrive asynchronously, so await, and a list-comparison loop in
 * the sort test, poll up to 300 times 10 ms (about 3 s), idling the main looper each time. titles
 * binds each adapter position into a fresh holder, so it needs no layout.
 */
package app.query;

import static app.query.StreamDbFixture.category;
import static app.query.StreamDbFixture.list;
import static app.query.StreamDbFixture.stream;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.devplayer.activities.AppActivity;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.activities.StreamFragmentActivity;
import com.velbevel.hulkxtream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import app.category.StreamCategoryFragment;
import app.ui.AppUtils;
import app.ui2.AppComponent;

/** Browsing the live channels from the dashboard's live tab, searching them, and the radio list. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void theLiveTabListsTheChannelsAndASearchNarrowsThemUntilItIsCleared() throws Exception {
        StreamDbFixture f = new StreamDbFixture();
        // Two categories: News (id "1") holds streams 11 and 12, and Sport (id "2") holds 13.
        f.streams.addAllCategories("live", list(category("1", "News", null), category("2", "Sport", null)), false);
        f.streams.addAllStreamData("live", list(
                stream("11", "World News", 1, "100", "1", "live"),
                stream("12", "City News", 2, "300", "1", "live"),
                stream("13", "Match Day", 3, "200", "2", "live")), false);
        // Gets the StreamDatabase from the app's generated component, the one the screens are
        // given. The database is opened and writing is enabled before any screen starts.
        StreamDatabase appStreams = ((AppComponent) ((AppActivity) f.context).generatedComponent()).streamDatabaseProvider.get();
        appStreams.getWritableDatabase();
        appStreams.setWriteEnabled(true);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The live tab swaps in a StreamCategoryFragment, reached through currentFragment after
        // the looper idles.
        activity.getBinding().liveTab.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StreamCategoryFragment live = (StreamCategoryFragment) activity.currentFragment;
        RecyclerView channels = live.getBinding().recyclerView;
        // The first category, News ("All" is hidden by default), is chosen on opening.
        assertEquals(2, await(() -> channels.getAdapter() == null ? -1 : channels.getAdapter().getItemCount(), 2));

        live.getBinding().appbar.etSearchText.setText("city");
        // Advancing the main looper's clock by 3 seconds lets delayed work run before polling. Of
        // the two News channels, only City News contains "city".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, await(() -> channels.getAdapter().getItemCount(), 1));

        // Clearing the search must bring the list back to the category's two channels.
        live.getBinding().appbar.etSearchText.setText("");
        assertEquals(2, await(() -> channels.getAdapter().getItemCount(), 2));
    }

    @Test
    public void radioListsItsStationsUnderTheRadioCategory() throws Exception {
        StreamDbFixture f = new StreamDbFixture();
        // Jazz FM carries type "radio_streams" under category "5". The radio list must show it
        // alone, leaving out the live channel.
        f.streams.addAllStreamData("live", list(
                stream("21", "Jazz FM", 1, "100", "5", "radio_streams"),
                stream("22", "City News", 2, "300", "1", "live")), false);
        StreamDatabase appStreams = ((AppComponent) ((AppActivity) f.context).generatedComponent()).streamDatabaseProvider.get();
        appStreams.getWritableDatabase();
        appStreams.setWriteEnabled(true);

        // Opened as the menu's radio entry opens it.
        Intent intent = new Intent(f.context, StreamFragmentActivity.class).putExtra("type", "radio");
        StreamFragmentActivity activity = Robolectric.buildActivity(StreamFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StreamCategoryFragment radio = (StreamCategoryFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        RecyclerView stations = radio.getBinding().recyclerView;

        assertEquals(1, await(() -> stations.getAdapter() == null ? -1 : stations.getAdapter().getItemCount(), 1));
    }

    @Test
    public void sortingTheCategoriesFromTheToolbarReordersTheMoviesTabsCategories() throws Exception {
        StreamDbFixture f = new StreamDbFixture();
        // Categories are inserted as Drama, Action, Comedy. The first assertion shows that the
        // list keeps this order before any sort is chosen.
        f.streams.addAllCategories("movie", list(category("10", "Drama", null), category("11", "Action", null),
                category("12", "Comedy", null)), false);
        f.streams.addAllStreamData("movie", list(stream("31", "Long Road", 1, "100", "10", "movie"),
                stream("32", "Fast Cars", 2, "200", "11", "movie"), stream("33", "Jokes", 3, "300", "12", "movie")), false);
        DashboardActivity activity = f.dashboard();

        activity.getBinding().moviesTab.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = ((StreamCategoryFragment) activity.currentFragment).getBinding().recyclerViewCategories;
        assertEquals(3, await(() -> categories.getAdapter() == null ? -1 : categories.getAdapter().getItemCount(), 3));
        assertEquals(List.of("Drama", "Action", "Comedy"), titles(categories));

        activity.getBinding().toolbarBinding.filterView.performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        ((RadioButton) sort.findViewById(R.id.rbAtoZ)).setChecked(true);
        sort.findViewById(R.id.buttonPositive).performClick();

        List<String> sorted = List.of("Action", "Comedy", "Drama");
        // The same 300 × 10 ms polling as await, but it compares the whole title list, since a
        // count alone cannot show a reorder.
        for (int i = 0; i < 300 && !titles(categories).equals(sorted); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(sorted, titles(categories));
    }

    @Test
    public void theAllCategoryListsItsStreamsInTheChosenSort() throws Exception {
        StreamDbFixture f = new StreamDbFixture();
        f.streams.addAllCategories("movie", list(category("10", "Drama", null)), false);
        f.streams.addAllStreamData("movie", list(stream("31", "Long Road", 1, "100", "10", "movie"),
                stream("32", "Fast Cars", 2, "300", "10", "movie"), stream("33", "Jokes", 3, "200", "10", "movie")), false);
        // With the "All" category shown, the tab lists two categories, All and Drama. With "2"
        // saved as the movie sort order, the expected row order is alphabetical, unlike insertion
        // order 31, 32, 33.
        AppPrefs.saveBoolean("hideAllMovieCat", false);
        AppUtils.saveSortOrder("movie", "2");
        DashboardActivity activity = f.dashboard();

        activity.getBinding().moviesTab.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StreamCategoryFragment movies = (StreamCategoryFragment) activity.currentFragment;
        await(() -> movies.categories == null ? -1 : movies.categories.size(), 2);
        // The "All" category, id "-1", must be the one selected on opening.
        assertEquals("-1", movies.selectedCategory.categoryId);
        RecyclerView rows = movies.getBinding().recyclerView;
        assertEquals(3, await(() -> rows.getAdapter() == null ? -1 : rows.getAdapter().getItemCount(), 3));
        assertEquals(List.of("Fast Cars", "Jokes", "Long Road"), titles(rows));
    }

    /** The titles the category list's adapter shows, in order. */
    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView list) {
        // Each position is bound into a newly created holder, so rows outside the visible area are
        // read too. This expects every item layout to hold a tvTitle view; the helper is used on
        // stream rows as well as category rows.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /**
     * Polls up to 300 times with 10 ms sleeps, idling the main looper each time, until [value]
     * equals [expected]. It then asserts, so a miss fails with "timed out", and returns the last
     * value.
     */
    private static int await(IntSupplier value, int expected) throws InterruptedException {
        for (int i = 0; i < 300 && value.getAsInt() != expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("timed out", expected, value.getAsInt());
        return value.getAsInt();
    }
}
