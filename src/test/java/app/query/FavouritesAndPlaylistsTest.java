/*
 * Checks a row's long-press menu and the playlist tab on a dashboard seeded with one movie, Long
 * Road under Drama (id "10"). pick long-presses a row and fires the chosen item through the
 * popup's shadowed listener. row measures and lays out a RecyclerView at 1080×1920 when no holder
 * exists yet, because Robolectric lays out lazily. The generic await polls a supplier up to 300
 * times 10 ms until it returns non-null, so each helper returns null to mean "not yet".
 */
package app.query;

import static app.query.StreamDbFixture.category;
import static app.query.StreamDbFixture.list;
import static app.query.StreamDbFixture.stream;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.hulkxtream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.categories.CategoryAdapter2;
import app.category.CategoryFragment2;
import app.category.HomeFragment;
import app.category.StreamCategoryFragment;
import com.velbevel.devplayer.models.CategoryModel;

/** A row's long-press menu marks favourites and files streams in playlists; the playlist tab renames and deletes them, and shows its placeholder once empty. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesAndPlaylistsTest {

    @Test
    public void aMovieMarkedFromItsRowShowsInFavouritesAndLeavesWhenUnmarked() throws Exception {
        StreamCategoryFragment movies = openMoviesTab(openDashboard());
        RecyclerView rows = movies.getBinding().recyclerView;

        // Marking the row as a favourite must add the favourites category, id "-3", with a count
        // of 1. The header must still show Drama, so marking does not switch categories.
        pick(row(rows, 0), R.id.nav_favourite);
        CategoryModel favourites = await(() -> find(movies.categories, "-3"));
        assertEquals(1, favourites.count);
        assertEquals("Drama", movies.getBinding().appbar.tvCategoryName.getText().toString());

        String label = movies.getString(R.string.favorites);
        // Waits for the first category row to read the favourites label, clicks it, then waits
        // until the stream list's first row is Long Road.
        await(() -> row(movies.getBinding().recyclerViewCategories, 0, label)).performClick();
        assertEquals("Long Road", await(() -> title(rows, 0, "Long Road")));

        // The same menu item unmarks the favourite. The supplier yields 0 only when category "-3"
        // is gone and the list is empty, and null otherwise, which lets await poll for the pair.
        pick(row(rows, 0), R.id.nav_favourite);
        assertEquals(Integer.valueOf(0), await(() -> find(movies.categories, "-3") == null
                && rows.getAdapter().getItemCount() == 0 ? 0 : null));
    }

    @Test
    public void aListMadeFromARowCanBeRenamedAndDeletedInThePlaylistTab() throws Exception {
        DashboardActivity activity = openDashboard();
        RecyclerView rows = openMoviesTab(activity).getBinding().recyclerView;

        // The playlist item opens a dialog for the list name. Pressing positive with "Weekend"
        // must create the list and close the dialog.
        pick(row(rows, 0), R.id.nav_playlist);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.etPlaylistName)).setText("Weekend");
        add.findViewById(R.id.buttonPositive).performClick();
        assertFalse(add.isShowing());

        activity.getBinding().playlistTab.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lists = ((CategoryFragment2) activity.currentFragment).getBinding().recyclerView;
        View list = await(() -> row(lists, 0, "Weekend"));
        // Each playlist row holds its own RecyclerView of streams, which must hold the one movie
        // filed from the row.
        RecyclerView streams = list.findViewById(R.id.recyclerView);
        assertEquals(1, streams.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click guard
        list.findViewById(R.id.ivRename).performClick();
        // showing only accepts a dialog other than the previous one, so this waits for the rename
        // dialog rather than taking the closed add dialog.
        Dialog rename = await(() -> showing(ShadowDialog.getLatestDialog(), add));
        EditText name = rename.findViewById(R.id.et_rename_playlist);
        // The rename field must come prefilled with the current name.
        assertEquals("Weekend", name.getText().toString());
        name.setText("Sunday");
        rename.findViewById(R.id.buttonPositive).performClick();
        View renamed = await(() -> row(lists, 0, "Sunday"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        renamed.findViewById(R.id.ivDelete).performClick();
        // The delete confirmation is again told apart from the rename dialog before its positive
        // button is pressed; afterwards the tab's list must be empty.
        Dialog delete = await(() -> showing(ShadowDialog.getLatestDialog(), rename));
        delete.findViewById(R.id.buttonPositive).performClick();
        assertEquals(Integer.valueOf(0), await(() -> lists.getAdapter().getItemCount() == 0 ? 0 : null));

        // The empty tab shows its no-data art once Glide, on its own thread, has decoded it.
        ImageView noData = ((CategoryFragment2) activity.currentFragment).getBinding().noDataLayout.ivNoData;
        StreamDbFixture.waitFor(() -> noData.isShown() && noData.getDrawable() != null);
    }

    @Test
    public void aRowOnceBoundToAnEmptyCategoryShowsTheStreamsOfTheNext() {
        DashboardActivity activity = openDashboard();
        HomeFragment home = (HomeFragment) activity.currentFragment;
        // The adapter is built directly from the home fragment's popUpHelper, so one holder can be
        // bound to two categories in turn.
        CategoryAdapter2 adapter = new CategoryAdapter2(activity, "movie", home.popUpHelper, home);
        adapter.submitList(list(category("11", "Empty", null), category("10", "Drama", null)));
        CategoryAdapter2.CategoryViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Category "11" has no stored streams, so the first binding shows the "no items" text.
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.getBinding().tvNoItemsFound.getVisibility());

        // Rebinding the same holder to Drama must show the stream list again and hide the text.
        // This proves a binding resets what the earlier one set.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.getBinding().recyclerView.getVisibility());
        assertEquals(View.GONE, row.getBinding().tvNoItemsFound.getVisibility());
    }

    /** The dashboard behind the login, with one movie stored under Drama. */
    private static DashboardActivity openDashboard() {
        StreamDbFixture f = new StreamDbFixture();
        f.streams.addAllCategories("movie", list(category("10", "Drama", null)), false);
        f.streams.addAllStreamData("movie", list(stream("31", "Long Road", 1, "100", "10", "movie")), false);
        return f.dashboard();
    }

    private static StreamCategoryFragment openMoviesTab(DashboardActivity activity) throws Exception {
        activity.getBinding().moviesTab.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StreamCategoryFragment movies = (StreamCategoryFragment) activity.currentFragment;
        RecyclerView rows = movies.getBinding().recyclerView;
        await(() -> title(rows, 0, "Long Road"));
        return movies;
    }

    /** Long-presses [row] and picks [item] in the menu that opens. */
    private static void pick(View row, int item) {
        assertTrue(row.performLongClick());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out view of row [position]. */
    private static View row(RecyclerView list, int position) {
        // The holder is null until the list has been laid out, which Robolectric does not do on
        // its own here.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    /** Row [position] once its title reads [title], else null. */
    private static View row(RecyclerView list, int position, String title) {
        // A missing adapter or too few items gives null, so await keeps polling instead of
        // throwing on the position.
        View row = list.getAdapter() == null || list.getAdapter().getItemCount() <= position ? null : row(list, position);
        return row != null && title.equals(((TextView) row.findViewById(R.id.tvTitle)).getText().toString()) ? row : null;
    }

    /**
     * Returns the title rather than the View, for assertions that compare strings; null means the
     * row is not there yet.
     */
    private static String title(RecyclerView list, int position, String title) {
        return row(list, position, title) == null ? null : title;
    }

    /**
     * Non-null only for a showing dialog other than [before], so await can wait for the next
     * dialog to open.
     */
    private static Dialog showing(Dialog dialog, Dialog before) {
        return dialog != null && dialog != before && dialog.isShowing() ? dialog : null;
    }

    /**
     * A null list, before categories load, counts as empty, so the result is null.
     */
    private static CategoryModel find(List<CategoryModel> categories, String id) {
        for (CategoryModel c : categories == null ? new ArrayList<CategoryModel>() : categories) {
            if (id.equals(c.categoryId)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Returns the first non-null value, idling the main looper between 10 ms sleeps. After 300
     * tries it fails with "timed out".
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T result = value.get();
        for (int i = 0; i < 300 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            result = value.get();
        }
        assertNotNull("timed out", result);
        return result;
    }
}
