/*
 * Checks StreamCatViewModel against the fixture's database and against a repository that always
 * throws. The first test loads the live categories and expects the all-streams entry "-1" first
 * and the uncategorised entry "-2" last, each with its stream count. It then loads one category's
 * streams sorted by name. The second test builds the StreamRepository as a dynamic proxy whose
 * every call throws, and expects loadCategories to post a single null.
 */
package app.query;

import static app.query.StreamDbFixture.category;
import static app.query.StreamDbFixture.ids;
import static app.query.StreamDbFixture.list;
import static app.query.StreamDbFixture.names;
import static app.query.StreamDbFixture.stream;
import static app.query.StreamDbFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.cache.LiveCategoryCacheHolder;
import app.common.DispatcherProvider;
import app.helper.WatchHistoryHelper;
import app.network.ConnectionHelper;
import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.viewmodels.StreamCatViewModel;
import helpers.ToastHelper;
import repository.StreamRepository;
import repositories.LocalRepository;
import dialogs.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StreamCatViewModelTest {

    @Test
    public void listsLiveCategoriesWithPseudoEntriesAndCountsThenTheStreamsOfOne() throws Exception {
        StreamDbFixture f = new StreamDbFixture();
        f.streams.addAllCategories("live", list(category("1", "News", null), category("2", "Sport", null)), false);
        // Streams 11 and 12 belong to category 1, 13 to category 2, and 14 has no category.
        f.streams.addAllStreamData("live", list(
                stream("11", "Lb", 10, "100", "1", "live"),
                stream("12", "La", 9, "300", "1", "live"),
                stream("13", "Lc", 2, "200", "2", "live"),
                stream("14", "Ln", 1, "010", null, "live")), false);
        // With hideAllLiveCat off, the "-1" all-streams entry is expected in the list.
        f.context.getSharedPreferences(AppPrefs.NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("hideAllLiveCat", false).commit();
        // LiveSort "2" sorts by name A to Z.
        f.pref("LiveSort", "2");
        // The cached live categories are dropped, so the list is built from the data stored above.
        LiveCategoryCacheHolder.cache = null;

        // Built as ViewModelComponent case 14 builds it.
        ToastHelper toast = new ToastHelper(f.context);
        RecentWatchDatabase recent = new RecentWatchDatabase(f.context);
        StreamCatViewModel vm = new StreamCatViewModel(new LocalRepository(f.streams,
                new CategoryDatabase(f.context, f.parental), f.parental, new FavouriteDatabase(f.context), recent,
                new WatchHistoryHelper(recent, new DispatcherProvider(), toast, new ConnectionHelper(toast)),
                new DispatcherProvider(), toast), toast, new DialogHelper(f.streams, f.context));

        vm.loadCategories("live", "Uncategorised", "Recent", "Favourites", "All");
        ArrayList<CategoryModel> cats = await(vm.getCategories());
        // No recent or favourite entries are listed here, only "-1", the two stored categories and
        // "-2".
        assertEquals(Arrays.asList("-1", "1", "2", "-2"), ids(cats));
        List<Integer> counts = new ArrayList<>();
        for (CategoryModel c : cats) {
            counts.add(c.count);
        }
        // "-1" counts all four streams, category 1 counts 11 and 12, category 2 counts 13, and
        // "-2" counts the uncategorised 14.
        assertEquals(Arrays.asList(4, 2, 1, 1), counts);
        // The uncategorised entry at index 3 carries the "Uncategorised" label passed to
        // loadCategories.
        assertEquals("Uncategorised", cats.get(3).categoryName);

        vm.loadStreamData("live", "1", "live", false);
        // Category 1 holds Lb and La; name order A to Z gives La, then Lb.
        assertEquals(Arrays.asList("La", "Lb"), names(await(vm.getStreams())));
    }

    @Test
    public void aRepositoryThatFailsWhileLoadingPostsNoCategories() {
        StreamDbFixture f = new StreamDbFixture();
        // Every method of the proxy throws IllegalStateException, so any repository call made by
        // the load fails.
        StreamRepository failing = (StreamRepository) Proxy.newProxyInstance(StreamRepository.class.getClassLoader(),
                new Class<?>[] {StreamRepository.class}, (proxy, method, args) -> {
                    throw new IllegalStateException("unreadable");
                });
        ToastHelper toast = new ToastHelper(f.context);
        StreamCatViewModel vm = new StreamCatViewModel(failing, toast, new DialogHelper(f.streams, f.context));
        List<ArrayList<CategoryModel>> posted = new ArrayList<>();
        // observeForever records every posted value, null included, without needing a lifecycle
        // owner.
        vm.getCategories().observeForever(posted::add);

        vm.loadCategories("radio", "Uncategorised", "Recent", "Favourites", "All");
        waitFor(() -> posted.size() == 1);
        // The failing load posts exactly one value, and that value is null rather than an empty
        // list.
        assertNull(posted.get(0));
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("timed out", data.getValue());
        return data.getValue();
    }
}
