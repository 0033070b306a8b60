/*
 * Builds a StreamCatViewModel over a LocalRepository wired to the fixture's databases. It launches
 * the recently added movie and series loaders in the view model's scope, the way the home screen
 * does. It then checks that each row lists its type newest first, comparing the added values as
 * numbers. await polls a LiveData while idling the main looper until a value is posted.
 */
package app.query;

import static app.query.StreamDbFixture.list;
import static app.query.StreamDbFixture.names;
import static app.query.StreamDbFixture.stream;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.common.DispatcherProvider;
import app.coroutines.RecentlyAddedMoviesLoaderKt;
import app.coroutines.RecentSeriesJobKt;
import app.helper.WatchHistoryHelper;
import app.network.ConnectionHelper;
import com.velbevel.devplayer.viewmodels.StreamCatViewModel;
import helpers.ToastHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import repositories.LocalRepository;
import dialogs.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecentlyAddedLoadersTest {

    @Test
    public void homeRowsListImportedMoviesAndSeriesNewestFirst() throws Exception {
        StreamDbFixture f = new StreamDbFixture();
        // Stored out of order; "90" is the oldest although it sorts last as text.
        f.streams.addAllStreamData("movie", list(
                stream("1", "M-mid", 1, "200", "1", "movie"),
                stream("2", "M-old", 2, "90", "1", "movie"),
                stream("3", "M-new", 3, "1000", "1", "movie")), false);
        // Series are stored in the same out-of-order way, with "300" newer than "150".
        f.streams.addAllStreamData("series", list(
                stream("4", "S-old", 1, "150", "1", "series"),
                stream("5", "S-new", 2, "300", "1", "series")), false);

        ToastHelper toast = new ToastHelper(f.context);
        RecentWatchDatabase recent = new RecentWatchDatabase(f.context);
        // The same RecentWatchDatabase serves both the repository and WatchHistoryHelper, as the
        // view model is built in the other view model test.
        StreamCatViewModel vm = new StreamCatViewModel(new LocalRepository(f.streams,
                new CategoryDatabase(f.context, f.parental), f.parental, new FavouriteDatabase(f.context), recent,
                new WatchHistoryHelper(recent, new DispatcherProvider(), toast, new ConnectionHelper(toast)),
                new DispatcherProvider(), toast), toast, new DialogHelper(f.streams, f.context));

        // Launched as HomeFragment.setupViews launches them.
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, c) -> RecentlyAddedMoviesLoaderKt.RecentlyAddedMoviesLoader(vm, c));
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, RecentSeriesJobKt.getRecentlyAddedSeries(vm));

        // Movies are posted to getLiveStreams and series to getRecentStreams. "1000" ranks before
        // "200" and "200" before "90", which is numeric order, not text order.
        assertEquals(Arrays.asList("M-new", "M-mid", "M-old"), names(await(vm.getLiveStreams())));
        assertEquals(Arrays.asList("S-new", "S-old"), names(await(vm.getRecentStreams())));
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        // At most 200 rounds of 10 ms, about two seconds. Each round idles the main looper so a
        // value posted from the loader is delivered.
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("timed out", data.getValue());
        return data.getValue();
    }
}
