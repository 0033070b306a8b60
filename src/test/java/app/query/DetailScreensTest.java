/*
 * Opens the movie and series detail screens. Before each test, a StubServer and a TmdbServer start
 * with their DATA sets. DetailRequests.tmdbUrl and the login preferences are pointed at them, and
 * writing is enabled on the app's StreamDatabase. Each test builds its screen from an intent
 * carrying "type" and "model", then uses waitFor on views filled from the responses. After each
 * test both servers are closed.
 */
package app.query;

import static app.query.StreamDbFixture.waitFor;
import static app.query.StreamDbFixture.stream;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.devplayer.activities.AppActivity;
import com.velbevel.devplayer.activities.MovieDetailActivity;
import com.velbevel.devplayer.activities.SeriesDetailActivity;
import com.velbevel.devplayer.activities.YouTubePlayerActivity;
import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.devplayer.tmdb.activities.PersonCastInfoActivity;
import com.velbevel.devplayer.tmdb.models.TMDBCastModel;
import com.velbevel.hulkxtream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.categories.EpisodeSeasonAdapter;
import app.databinding.ActivityMovieDetailBinding;
import app.ui2.AppComponent;
import repositories.DetailRequests;
import stubs.server.StubServer;
import stubs.server.TmdbServer;

/** The movie and series detail screens, opened as a row opens them, against the server and TMDB stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    private StubServer server;
    private TmdbServer tmdb;
    private StreamDbFixture f;

    @Before
    public void start() throws Exception {
        server = new StubServer(StubServer.DATA);
        tmdb = new TmdbServer(TmdbServer.DATA);
        // A static field, so it is set again in every @Before to the URL of that test's
        // TmdbServer.
        DetailRequests.tmdbUrl = tmdb.url();
        f = new StreamDbFixture();
        // init must run before LoginPrefs.editor is used. commit writes the server URL and
        // credentials synchronously, before any screen reads them.
        LoginPrefs.init(f.context);
        LoginPrefs.editor.putString("url", server.url()).putString("username", "viewer")
                .putString("password", "secret").commit();
        // The app component's StreamDatabase is opened and made writable, so the favourite heart's
        // write lands where f.streams can read it.
        StreamDatabase appStreams = ((AppComponent) ((AppActivity) f.context).generatedComponent()).streamDatabaseProvider.get();
        appStreams.getWritableDatabase();
        appStreams.setWriteEnabled(true);
    }

    @After
    public void stop() {
        server.close();
        tmdb.close();
    }

    @Test
    public void theMovieShowsItsInfoAndRelatedMoviesAndItsHeartMarksItAFavourite() {
        StreamDataModel movie = stream("201", "Long Road", 1, "1700000300", "10", "movie");
        MovieDetailActivity activity = open(MovieDetailActivity.class, movie, "movie");
        ActivityMovieDetailBinding binding = activity.binding;

        // The description arrives asynchronously from the server, so the text is awaited before
        // the director line and the related list are checked.
        waitFor(() -> binding.tvDescription.getText().length() > 0);
        assertEquals("A driver crosses the country to find her brother.", binding.tvDescription.getText().toString());
        assertEquals("Director: Cy Dunn", binding.tvDirector.getText().toString());
        waitFor(() -> binding.recyclerView.getAdapter() != null);
        assertEquals(1, binding.recyclerView.getAdapter().getItemCount());

        // The heart toggles the favourite. The test waits for the view model's favourite value to
        // turn true before checking the database row and the selected-heart drawable.
        binding.trailer.favourite.performClick();
        waitFor(() -> Boolean.TRUE.equals(activity.viewModel().getFavorite().getValue()));
        assertTrue(f.streams.isFavourite(movie));
        assertEquals(R.drawable.ic_heart_selected, shadowOf(binding.trailer.favourite.getDrawable()).getCreatedFromResId());

        binding.btnTrailer.performClick();
        // The trailer button's started intent is used to build the player screen, whose videoId
        // must be the trailer id from the data.
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class, trailer).setup().get();
        assertEquals("trailer0201", player.videoId);
    }

    @Test
    public void aCastMemberOpensTheirScreenListingTheirFilms() {
        MovieDetailActivity activity = open(MovieDetailActivity.class, stream("201", "Long Road", 1, "1", "10", "movie"), "movie");
        RecyclerView cast = activity.binding.rvCast;
        // Waiting for two laid-out children is needed because getChildAt(0) reads views, not
        // adapter items.
        waitFor(() -> cast.getAdapter() != null && cast.getChildCount() == 2);

        cast.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        PersonCastInfoActivity person = Robolectric.buildActivity(PersonCastInfoActivity.class, next).setup().get();
        RecyclerView films = person.binding.castRecyclerView;
        waitFor(() -> films.getAdapter() != null);
        assertEquals("Ann Lee", person.binding.details.tvName.getText().toString());
        assertEquals("Female", person.binding.details.tvGender.getText().toString());
        assertEquals(2, films.getAdapter().getItemCount());

        // A person whose gender TMDB does not know (code 0) is given none.
        TMDBCastModel unknown = next.getParcelableExtra("model");
        unknown.setGender(0);
        next.putExtra("model", unknown);
        person = Robolectric.buildActivity(PersonCastInfoActivity.class, next).setup().get();
        assertEquals("", person.binding.details.tvGender.getText().toString());
    }

    @Test
    public void theSeriesListsTheChosenSeasonsEpisodesInTheChosenOrder() {
        StreamDataModel series = stream("301", "Flat Share", 1, "1700000400", "20", "series");
        // seriesId is set to the same id as the stream, alongside the fields stream() fills.
        series.seriesId = "301";
        SeriesDetailActivity activity = open(SeriesDetailActivity.class, series, "series");
        RecyclerView episodes = activity.getBinding().rvEpisodes;

        waitFor(() -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() > 0);
        // By default the newest added first.
        assertEquals(List.of("Flat Share - S01E02", "Flat Share - S01E01"), titles(episodes));
        RecyclerView cast = activity.getBinding().rvCast;
        waitFor(() -> cast.getAdapter() != null);
        assertEquals(2, cast.getAdapter().getItemCount());

        // The sort dialog's A-to-Z choice reorders the episodes to S01E01 then S01E02; waitFor
        // covers the asynchronous update.
        activity.getBinding().btnSort.performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.rbAtoZ).performClick();
        sort.findViewById(R.id.buttonPositive).performClick();
        waitFor(() -> titles(episodes).equals(List.of("Flat Share - S01E01", "Flat Share - S01E02")));

        activity.getBinding().tvSeason.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView seasons = picker.findViewById(R.id.recyclerView);
        // The season picker lists two seasons. Child 1 is Season 2, and after idling the episodes
        // list and the season label must show it.
        waitFor(() -> seasons.getChildCount() == 2);
        seasons.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Flat Share - S02E01"), titles(episodes));
        assertEquals("Season 2", activity.getBinding().tvSeason.getText().toString());
    }

    /**
     * Opens [screen] with the same "type" and "model" extras a row puts in its intent.
     */
    private <T extends android.app.Activity> T open(Class<T> screen, StreamDataModel model, String type) {
        Intent intent = new Intent(f.context, screen).putExtra("type", type).putExtra("model", model);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads titles from the adapter's episode list, not from views, so no layout is needed. This
     * relies on the list's adapter being an EpisodeSeasonAdapter.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (EpisodeSeasonModel episode : ((EpisodeSeasonAdapter) list.getAdapter()).getEpisodeList()) {
            titles.add(episode.getTitle());
        }
        return titles;
    }
}
