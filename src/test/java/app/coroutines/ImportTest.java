/*
 * Runs the content import and the EPG import against a local StubServer, then checks what lands in
 * the stream tables and the status preferences. Before each test, start opens a write-enabled
 * StreamDatabase. importAll's view model writes into that database, and rows, categoryIds and epg
 * read it back; stop closes it along with the server. importAll commits the login into LoginPrefs,
 * then requests each type in turn and waits for each answer. The two screen tests drive
 * ImportActivity and ImportEPGActivity instead, polling the main looper until those screens move
 * on.
 */
package app.coroutines;

import static app.query.StreamDbFixture.waitFor;

import android.content.Intent;
import app.ui2.AppComponent;
import com.velbevel.devplayer.activities.AppActivity;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.activities.ImportActivity;
import com.velbevel.devplayer.activities.ImportEPGActivity;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.viewmodels.ImportViewModel;
import com.velbevel.hulkxtream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.category.HomeFragment;
import app.common.DispatcherProvider;
import app.helper.ProfileHelper;
import app.helper.WatchHistoryHelper;
import app.mapper.ResponseMapper;
import app.network.BasicHTTPDataSourceImpl;
import app.network.ConnectionHelper;
import app.network.RequestInterceptor;
import app.query.AppPrefs;
import app.query.LoginPrefs;
import app.query.CategoryDatabase;
import app.query.FavouriteDatabase;
import app.query.MultiUserDatabase;
import app.query.ParentalControlDatabase;
import app.query.RecentWatchDatabase;
import app.query.StreamDatabase;
import helpers.ToastHelper;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import repositories.LocalRepository;
import repositories.RemoteRepository;
import stubs.server.StubServer;

/** The import screen's import of each content type from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {
    /**
     * Sets the import order; the names are also the prefixes of the CategoryApiStatus and
     * DataApiStatus flags.
     */
    private static final String[] TYPES = {"live", "movie", "series"};
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private StreamDatabase streams;

    @Before
    public void start() throws Exception {
        // Each test gets a fresh server, which stop closes.
        server = new StubServer(StubServer.DATA);
        streams = new StreamDatabase(context, new ParentalControlDatabase(context));
        // Behind the name check in onCreate, which keeps stream writes off.
        streams.getWritableDatabase();
        // Writes are turned on only after the open above, so onCreate cannot leave them off.
        streams.setWriteEnabled(true);
    }

    @After
    public void stop() {
        server.close();
        streams.close();
    }

    @Test
    public void importFillsEveryTypeAndARefreshReplacesTheRows() {
        // Runs two full imports. The second replaces the rows of the first, so the counts below
        // are those of a single import.
        for (int round = 0; round < 2; round++) {
            ImportViewModel viewModel = importAll("viewer", "secret");
            assertEquals(Boolean.TRUE, viewModel.getImportTypeResult().getValue());
        }
        assertEquals(List.of("1", "2"), categoryIds("live"));
        assertEquals(List.of("10"), categoryIds("movie"));
        assertEquals(List.of("20"), categoryIds("series"));
        // Each radio station is stored twice: under its category and under the radio category.
        assertEquals(6, rows("table_live_stream"));
        assertEquals(2, rows("table_movies_stream"));
        assertEquals(1, rows("table_series_stream"));
        for (String type : TYPES) {
            // A successful import sets both status flags of every type.
            assertTrue(AppPrefs.getBoolean(type + "CategoryApiStatus", false));
            assertTrue(AppPrefs.getBoolean(type + "DataApiStatus", false));
        }
    }

    @Test
    public void theImportScreenImportsEveryTypeThenOpensTheDashboard() throws Exception {
        signIn("viewer", "secret");
        // The screen writes through the application component's StreamDatabase, so that instance
        // is opened and write-enabled the same way as in start.
        StreamDatabase appStreams = ((AppComponent) ((AppActivity) context).generatedComponent()).streamDatabaseProvider.get();
        appStreams.getWritableDatabase();
        appStreams.setWriteEnabled(true);

        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class).setup().get();
        Intent next = null;
        // Polls up to 500 times, 10 ms apart, until the screen starts its next activity.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The 9 rows are 6 live, 2 movie and 1 series, as one import stores them.
        assertEquals(9, rows("table_live_stream") + rows("table_movies_stream") + rows("table_series_stream"));

        // The series with a cover is on the home slider of the dashboard the import opened.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        ViewPager slider = ((HomeFragment) dashboard.currentFragment).getBinding().viewPager;
        // The slider gets its adapter only some time after setup, so the loop idles the main
        // looper up to 300 times, 10 ms apart.
        for (int i = 0; i < 300 && slider.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, slider.getAdapter().getCount());
        assertEquals("Flat Share", ((TextView) slider.getChildAt(0).findViewById(R.id.tvMovieName)).getText().toString());
    }

    @Test
    public void aServerErrorIsShownAndSetsNoStatus() {
        // With password guess the import fails. The result is FALSE, the internal-error toast
        // shows, and neither rows nor status flags are written.
        ImportViewModel viewModel = importAll("viewer", "guess");
        assertEquals(Boolean.FALSE, viewModel.getImportTypeResult().getValue());
        assertEquals(context.getString(R.string.error_server_internal), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("table_live_stream") + rows("table_movies_stream") + rows("table_series_stream"));
        for (String type : TYPES) {
            assertFalse(AppPrefs.getBoolean(type + "CategoryApiStatus", false));
            assertFalse(AppPrefs.getBoolean(type + "DataApiStatus", false));
        }
    }

    @Test
    public void theEpgImportStoresTheListingsOfEachStoredChannel() throws InterruptedException {
        ImportViewModel viewModel = importAll("viewer", "secret");
        for (int round = 0; round < 2; round++) {
            // runBlocking runs handleEpgJob to its end on the test thread, and the idle then
            // delivers what it posted to the main looper. Two runs still leave two rows, so a run
            // replaces the listings rather than adding to them.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> HandleEpgJobKt.handleEpgJob(viewModel, continuation));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, viewModel.getEpgCompleted().getValue());
        assertTrue(AppPrefs.getBoolean("epg_api_status", false));
        // Shows the world.news listings as title|start, in start order; match.day has none stored.
        assertEquals(List.of("Noon Bulletin|20260101120000 +0000", "World Report|20260101130000 +0000"),
                epg("world.news"));
        assertEquals(List.of(), epg("match.day"));
        assertEquals(2, rows("table_epg"));
    }

    @Test
    public void theEpgScreenStoresTheGuideThenCloses() throws Exception {
        importAll("viewer", "secret");
        ImportEPGActivity activity = Robolectric.buildActivity(ImportEPGActivity.class).setup().get();
        // Waits up to 500 rounds of 10 ms for the screen to finish itself after storing the guide.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(2, rows("table_epg"));
    }

    /** Signs in as ProfileHelper.saveAccount does, then asks for each type as the import screen does. */
    private void signIn(String username, String password) {
        // commit writes the server address and the account at once, so the requests made after it
        // use them.
        LoginPrefs.editor.putString("url", server.url()).putString("username", username)
                .putString("password", password).commit();
    }

    /**
     * Resets the import result to null before each type, so waitFor ends only on that type's own
     * answer. Left at the previous TRUE, the wait would end at once.
     */
    private ImportViewModel importAll(String username, String password) {
        signIn(username, password);
        ImportViewModel viewModel = viewModel();
        ImportTypeListener listener = new ImportTypeListener(viewModel);
        for (String type : TYPES) {
            viewModel.getImportTypeResult().setValue(null);
            listener.onTypeSelected(type);
            waitFor(() -> viewModel.getImportTypeResult().getValue() != null);
        }
        return viewModel;
    }

    /** As ViewModelComponent builds it (createRemoteRepository, createLocalRepository). */
    private ImportViewModel viewModel() {
        ToastHelper toast = new ToastHelper(context);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Every call gets a one-minute connect timeout, the request interceptor and full-body
        // logging.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(1L, TimeUnit.MINUTES)
                .addInterceptor(new RequestInterceptor()).addInterceptor(logging).build();
        ParentalControlDatabase parental = new ParentalControlDatabase(context);
        RecentWatchDatabase recent = new RecentWatchDatabase(context);
        RemoteRepository remote = new RemoteRepository(new ResponseMapper(), new DispatcherProvider(),
                new BasicHTTPDataSourceImpl(client, new RequestInterceptor(), logging),
                new ConnectionHelper(toast), new ProfileHelper(new MultiUserDatabase(context)));
        // The local repository wraps this test's streams, so what the import writes is what rows
        // and categoryIds count.
        LocalRepository local = new LocalRepository(streams, new CategoryDatabase(context, parental), parental,
                new FavouriteDatabase(context), recent,
                new WatchHistoryHelper(recent, new DispatcherProvider(), toast, new ConnectionHelper(toast)),
                new DispatcherProvider(), toast);
        return new ImportViewModel(remote, local, toast);
    }

    /**
     * Returns the ids of the stored categories of a type, in the order getCategories gives.
     */
    private List<String> categoryIds(String type) {
        List<String> ids = new ArrayList<>();
        for (CategoryModel c : streams.getCategories(type, null, false)) {
            ids.add(c.categoryId);
        }
        return ids;
    }

    /**
     * Returns each listing of the channel as title|start, ordered by start.
     */
    private List<String> epg(String channelId) {
        List<String> listings = new ArrayList<>();
        try (android.database.Cursor c = streams.getReadableDatabase().rawQuery(
                "SELECT title, start FROM table_epg WHERE epg_channel_id=? ORDER BY start", new String[]{channelId})) {
            while (c.moveToNext()) {
                listings.add(c.getString(0) + "|" + c.getString(1));
            }
        }
        return listings;
    }

    /**
     * Counts the rows of a table in the test's stream database.
     */
    private long rows(String table) {
        return DatabaseUtils.queryNumEntries(streams.getReadableDatabase(), table);
    }
}
