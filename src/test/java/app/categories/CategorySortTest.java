/*
 * Checks how category and episode lists are ordered and narrowed. Each sort test first commits a
 * sort code into AppPrefs. It then builds an adapter over a fresh list and reads that same list
 * back, because the adapters reorder and filter the list they are given in place. Filter results
 * arrive on the main looper, so the waits idle it until the expected size appears. The dialog test
 * runs the other way: it checks each choice and reads the code back through QueryBuilder.
 */
package app.categories;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SortDialogBinding;
import app.query.AppPrefs;
import app.query.QueryBuilder;
import app.query.StreamDbFixture;
import app.ui.DialogClickListener;
import app.ui.DismissingCategoryCallback;
import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.EpisodeSeasonModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The sort dialog stores the checked choice as the type's sort code; the category lists sort by the stored sort code of their type, the side list's search narrows it;
 * episodes sort newest added first.
 */
@RunWith(RobolectricTestRunner.class)
public class CategorySortTest {

    private static CategoryModel category(String name) {
        CategoryModel m = new CategoryModel();
        m.categoryName = name;
        m.categoryId = name;
        m.categoryType = "live";
        return m;
    }

    /**
     * Stores sortCode as the live category sort and builds a CategoryListAdapter over beta, Alpha,
     * a null name and gamma. It returns the names in the order the constructor left the list, and
     * the null name shows where unnamed categories land.
     */
    private static List<String> listedAfter(Context c, String sortCode) {
        AppPrefs.INSTANCE.init(c);
        // commit writes at once, so the adapter built below already reads the new code.
        AppPrefs.editor.putString("liveCatSort", sortCode).commit();
        ArrayList<CategoryModel> list = new ArrayList<>();
        for (String n : new String[]{"beta", "Alpha", null, "gamma"}) list.add(category(n));
        DismissingCategoryCallback callback = new DismissingCategoryCallback(m -> { }, new Dialog(c));
        new CategoryListAdapter(c, callback, category("x"), list);
        List<String> names = new ArrayList<>();
        for (CategoryModel m : list) names.add(m.categoryName);
        return names;
    }

    @Test
    public void sortCodes() {
        Context c = RuntimeEnvironment.getApplication();
        // Code 0 keeps the input order. Code 2 puts the null name first, then Alpha, beta, gamma.
        // Code 3 gives the exact reverse, with the null name last.
        assertEquals(Arrays.asList("beta", "Alpha", null, "gamma"), listedAfter(c, "0"));
        assertEquals(Arrays.asList(null, "Alpha", "beta", "gamma"), listedAfter(c, "2"));
        assertEquals(Arrays.asList("gamma", "beta", "Alpha", null), listedAfter(c, "3"));
    }

    private static List<String> names(List<CategoryModel> list) {
        List<String> names = new ArrayList<>();
        for (CategoryModel m : list) names.add(m.categoryName);
        return names;
    }

    /**
     * Stores sortCode as the series category sort and returns beta, Alpha, gamma unsorted.
     * FilterableCategoryAdapter sorts this list when it is built with type series.
     */
    private static ArrayList<CategoryModel> sideList(Context c, String sortCode) {
        AppPrefs.INSTANCE.init(c);
        AppPrefs.editor.putString("seriesCatSort", sortCode).commit();
        ArrayList<CategoryModel> list = new ArrayList<>();
        for (String n : new String[]{"beta", "Alpha", "gamma"}) list.add(category(n));
        return list;
    }

    /**
     * Runs the adapter's filter, whose results arrive on the main looper and rewrite list. The
     * loop idles that looper every 10 ms, for at most 200 rounds (about 2 seconds), until list
     * reaches the expected size.
     */
    private static void search(FilterableCategoryAdapter adapter, String query, List<CategoryModel> list, int expected)
            throws InterruptedException {
        adapter.getFilter().filter(query);
        for (int i = 0; i < 200 && list.size() != expected; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("timed out", expected, list.size());
    }

    @Test
    public void sideListSortsAndSearches() throws InterruptedException {
        Context c = RuntimeEnvironment.getApplication();
        ArrayList<CategoryModel> list = sideList(c, "3");
        new FilterableCategoryAdapter(list, c, "series", null, m -> { }, false);
        assertEquals(Arrays.asList("gamma", "beta", "Alpha"), names(list));

        list = sideList(c, "2");
        FilterableCategoryAdapter adapter = new FilterableCategoryAdapter(list, c, "series", null, m -> { }, true);
        assertEquals(Arrays.asList("Alpha", "beta", "gamma"), names(list));
        // AL keeps only Alpha, so the search ignores case. The empty query then brings back all
        // three in sorted order.
        search(adapter, "AL", list, 1);
        assertEquals(Arrays.asList("Alpha"), names(list));
        search(adapter, "", list, 3);
        assertEquals(Arrays.asList("Alpha", "beta", "gamma"), names(list));
    }

    /**
     * told adds each announced insertion and subtracts each announced removal, so it follows the
     * item count as the observer hears it.
     */
    @Test
    public void categoryListShowsEachChangeOnlyWithItsNotice() {
        Context c = RuntimeEnvironment.getApplication();
        CategoryAdapter adapter = new CategoryAdapter("series", m -> { });
        int[] told = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }
        });
        // Code 0 keeps the input order, so the first two are beta and Alpha, and the search for al
        // leaves one item.
        ArrayList<CategoryModel> list = sideList(c, "0");
        adapter.updateCategories(new ArrayList<>(list.subList(0, 2)));
        adapter.getFilter().filter("al");
        StreamDbFixture.waitFor(() -> adapter.getItemCount() == 1);
        adapter.getFilter().filter("");
        StreamDbFixture.waitFor(() -> adapter.getItemCount() == 2);

        // Reloaded after the search was cleared, the list changes only as its change is told.
        adapter.updateCategories(list);
        // Right after the reload, the shown count still matches what was announced. The wait then
        // sees three items, with three announced.
        assertEquals(told[0], adapter.getItemCount());
        StreamDbFixture.waitFor(() -> adapter.getItemCount() == 3);
        assertEquals(3, told[0]);
    }

    @Test
    public void sortDialogStoresChoice() {
        Context c = RuntimeEnvironment.getApplication();
        AppPrefs.INSTANCE.init(c);
        Context themed = new ContextThemeWrapper(c, com.velbevel.hulkxtream.R.style.AppTheme);
        SortDialogBinding binding = SortDialogBinding.inflate(LayoutInflater.from(themed));
        int[] confirmed = {0};
        // Each radio button is paired with the code the test expects it to store: A to Z 2, Z to A
        // 3, top added 1, channel ascending 4, channel descending 5, default 0.
        Object[][] choices = {{binding.rbAtoZ, "2"}, {binding.rbZtoA, "3"}, {binding.rbTopAdded, "1"},
                {binding.rbChannelAsc, "4"}, {binding.rbChannelDesc, "5"}, {binding.rbDefault, "0"}};
        for (Object[] choice : choices) {
            ((RadioButton) choice[0]).setChecked(true);
            // A new listener is built for each choice. Each click stores the checked choice for
            // live and calls the confirm listener once, so six choices count six.
            new DialogClickListener(binding, "live", (listeners.OnRenameConfirmListener) () -> confirmed[0]++,
                    new Dialog(c), 0).onClick(null);
            assertEquals(choice[1], QueryBuilder.INSTANCE.getSortOrder("live"));
        }
        assertEquals(6, confirmed[0]);
    }

    @Test
    public void episodesNewestAddedFirst() {
        List<EpisodeSeasonModel> episodes = new ArrayList<>();
        for (String added : new String[]{"100", "300", "200"}) {
            EpisodeSeasonModel e = new EpisodeSeasonModel();
            e.setAdded(added);
            episodes.add(e);
        }
        // The comparator puts the largest added value first, so 100, 300, 200 become 300, 200,
        // 100.
        episodes.sort(EpisodeAddedComparatorKt.getEpisodeAddedComparator());
        assertEquals("300", episodes.get(0).getAdded());
        assertEquals("100", episodes.get(2).getAdded());
    }
}
