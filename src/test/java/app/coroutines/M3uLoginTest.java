/*
 * Runs the M3U import use case against a local stub HTTP server, then reads back what it stored.
 * start builds a fresh repository for each test from an OkHttp client, the user, stream and
 * category databases, a profile helper and a mapper. validate runs ValidateM3uUseCase to
 * completion through runBlocking and returns its ResultState. One test checks how a served
 * playlist's groups and entries land in the stream database; the other points at a closed port and
 * maps the failure to a message resource.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.hulkxtream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import repositories.ResultState;
import app.common.DispatcherProvider;
import app.helper.ProfileHelper;
import app.mapper.ResponseMapper;
import app.network.BasicHTTPDataSourceImpl;
import app.network.RequestInterceptor;
import app.query.CategoryDatabase;
import app.query.MultiUserDatabase;
import app.query.ParentalControlDatabase;
import app.query.StreamDatabase;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import repositories.ValidateM3uUseCase;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import repositories.UserRepositoryImpl;
import stubs.server.StubServer;

/**
 * Reading a playlist for an M3U login. The provider whitelist refuses every URL (its list is not
 * in the tree), so these start behind it, at ValidateM3uUseCase.
 */
@RunWith(RobolectricTestRunner.class)
public class M3uLoginTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * Kept as a field because the tests query it directly after the use case has written to it
     * through the repository.
     */
    private StreamDatabase streams;
    private UserRepositoryImpl repository;

    @Before
    public void start() throws Exception {
        // A new server starts for each test and stop closes it; the tests request files/tv.m3u
        // from the address that url() reports.
        server = new StubServer(StubServer.DATA);
        ParentalControlDatabase parental = new ParentalControlDatabase(context);
        streams = new StreamDatabase(context, parental);
        // Behind the name check in onCreate, which keeps stream writes off.
        streams.getWritableDatabase();
        // Writes are switched on only after the database has been created, so the check in
        // onCreate cannot leave them off for the import.
        streams.setWriteEnabled(true);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // One RequestInterceptor is added to the client and a separate instance is handed to the
        // data source below; the logging interceptor goes only to the data source.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RequestInterceptor()).build();
        MultiUserDatabase users = new MultiUserDatabase(context);
        // The repository is the only thing the use case receives, and it writes categories and
        // streams into the same streams instance the tests read.
        repository = new UserRepositoryImpl(new BasicHTTPDataSourceImpl(client, new RequestInterceptor(), logging),
                users, streams, new CategoryDatabase(context, parental), new ProfileHelper(users),
                new ResponseMapper(), new DispatcherProvider());
    }

    @After
    public void stop() {
        // Closing the server frees its port, and closing streams releases the database before the
        // next test's start opens a new one.
        server.close();
        streams.close();
    }

    @Test
    public void playlistGroupsBecomeCategoriesAndEntriesStreamsOfTheirType() throws Exception {
        ResultState<Integer> result = validate(server.url() + "files/tv.m3u");
        assertEquals(new ResultState.Success<>(3), result);

        List<String> live = new ArrayList<>();
        // Category names are read for type live with no filter, and the assertion expects News
        // before Sports, so it depends on the order in which categories come back.
        for (CategoryModel c : streams.getCategories("live", null, false)) {
            live.add(c.categoryName);
        }
        assertEquals(List.of("News", "Sports"), live);
        assertEquals("Drama", streams.getCategories("movie", null, false).get(0).categoryName);

        // Each stream is flattened to name|epgChannelId|streamId so that contains can check all
        // three fields at once; streamId holds the full playback URL from the playlist.
        ArrayList<StreamDataModel> channels = streams.getStreams("-1", "live", "live");
        List<String> names = new ArrayList<>();
        for (StreamDataModel m : channels) {
            names.add(m.name + "|" + m.epgChannelId + "|" + m.streamId);
        }
        // Passing names.toString() as the message prints every stored entry if the assertion
        // fails.
        assertTrue(names.toString(), names.contains("World News|world.news|http://127.0.0.1/live/viewer/secret/101.ts"));
        assertTrue(names.toString(), names.contains("Match Day|match.day|http://127.0.0.1/live/viewer/secret/102.ts"));
        ArrayList<StreamDataModel> movies = streams.getStreams("-1", "movie", "movie");
        assertEquals(1, movies.size());
        assertEquals("Long Road", movies.get(0).name);
        // Matching the movie's categoryId to the Drama category's id shows the entry was filed
        // under its group and not just stored.
        assertEquals(streams.getCategories("movie", null, false).get(0).categoryId, movies.get(0).categoryId);
    }

    @Test
    public void anUnreachablePlaylistGivesTheConnectionError() throws Exception {
        int port;
        // Port 0 lets the system pick a free port, and the try block closes the socket, so nothing
        // is listening there when the request is made.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ResultState<Integer> result = validate("http://127.0.0.1:" + port + "/tv.m3u");
        assertTrue(result instanceof ResultState.Failure);
        // errorMessageRes turns the failure's error into a string resource; a refused connection
        // must map to the connection-check message.
        assertEquals(R.string.please_check_internet_connection,
                repository.errorMessageRes(((ResultState.Failure) result).getError()));
    }

    @SuppressWarnings("unchecked")
    private ResultState<Integer> validate(String url) throws InterruptedException {
        ValidateM3uUseCase useCase = new ValidateM3uUseCase(repository, url, "Home");
        // runBlocking is Kotlin's and is called here with a lambda over the scope and
        // continuation. invoke is a suspend function, so it needs the raw Continuation cast, and
        // the result cast is the unchecked one the annotation suppresses.
        return (ResultState<Integer>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> useCase.invoke(scope, (kotlin.coroutines.Continuation) continuation));
    }
}
