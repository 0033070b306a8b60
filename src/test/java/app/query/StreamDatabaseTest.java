/*
 * Exercises StreamDatabase directly through the fixture, whose pref and user helpers change the
 * LiveSort preference and the current user between reads. The tests store categories and streams
 * per type and read them back by category id and sort code. They also cover the pseudo-category
 * ids "-1" (all), "-2" (uncategorised), "-3" (favourites) and "-4" (recent), paged reads, the
 * tv_archive list and the write flag. Further tests check that a version-one database file is
 * emptied on upgrade, that favourites and playlists are kept per user, and that parental locks
 * hide categories and streams only for the user who set them.
 */
package app.query;

import static app.query.StreamDbFixture.category;
import static app.query.StreamDbFixture.ids;
import static app.query.StreamDbFixture.list;
import static app.query.StreamDbFixture.names;
import static app.query.StreamDbFixture.stream;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.StreamDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StreamDatabaseTest {

    @Test
    public void storesLiveMoviesAndSeriesAndReadsThemBackByCategoryAndSort() {
        StreamDbFixture f = new StreamDbFixture();
        StreamDatabase db = f.streams;
        // addAllCategories and addAllStreamData return true when the rows are stored.
        assertTrue(db.addAllCategories("live", list(category("1", "News", null), category("2", "Sport", null)), false));
        assertTrue(db.addAllCategories("movie", list(category("5", "Films", null)), false));
        assertTrue(db.addAllCategories("series", list(category("7", "Shows", null)), false));
        // Live streams carry nums 10, 9, 2 and 1 and added values 100, 300, 200 and 010. Ln has no
        // category.
        assertTrue(db.addAllStreamData("live", list(
                stream("11", "Lb", 10, "100", "1", "live"),
                stream("12", "La", 9, "300", "1", "live"),
                stream("13", "Lc", 2, "200", "2", "live"),
                stream("14", "Ln", 1, "010", null, "live")), false));
        assertTrue(db.addAllStreamData("movie", list(
                stream("21", "Ma", 1, "100", "5", "movie"),
                stream("22", "Mb", 2, "200", "5", "movie")), false));
        assertTrue(db.addAllStreamData("series", list(stream("31", "Sa", 1, "100", "7", "series")), false));

        assertEquals(Arrays.asList("1", "2"), ids(db.getCategories("live", null, false)));
        // The tv_archive type reads the live categories, giving the same ids "1" and "2".
        assertEquals(Arrays.asList("1", "2"), ids(db.getCategories("tv_archive", null, false)));
        assertEquals(Collections.singletonList("5"), ids(db.getCategories("movie", null, false)));
        assertEquals("Shows", db.getCategories("series", null, false).get(0).categoryName);

        // Sort codes: 1 newest first, 2 name A-Z, 3 name Z-A, 4/5 num as a number.
        f.pref("LiveSort", "1");
        // Newest first over all live streams: La (300), Lc (200), Lb (100), Ln (010).
        assertEquals(Arrays.asList("La", "Lc", "Lb", "Ln"), names(db.getStreams("-1", "live", "live")));
        f.pref("LiveSort", "2");
        assertEquals(Arrays.asList("La", "Lb"), names(db.getStreams("1", "live", "live")));
        // With 1 as the first argument only one row comes back, the first in sort order.
        assertEquals(Collections.singletonList("La"), names(db.getStreamsByPage(1, "1", "live", "live")));
        f.pref("LiveSort", "3");
        assertEquals(Arrays.asList("Lb", "La"), names(db.getStreams("1", "live", "live")));
        f.pref("LiveSort", "4");
        // Sort 4 is num ascending: Ln 1, Lc 2, La 9, Lb 10.
        assertEquals(Arrays.asList("Ln", "Lc", "La", "Lb"), names(db.getStreams("-1", "live", "live")));
        f.pref("LiveSort", "5");
        // Sort 5 is num descending: Lb 10, La 9, Lc 2, Ln 1.
        assertEquals(Arrays.asList("Lb", "La", "Lc", "Ln"), names(db.getStreams("-1", "live", "live")));
        // num is read back as the stored integer 10.
        assertEquals(10, db.getStreams("1", "live", "live").get(0).num);

        // A stream without a category is stored under the uncategorised id "-2".
        assertEquals(Collections.singletonList("Ln"), names(db.getStreams("-2", "live", "live")));
        // Movies default to newest first; series outside m3u login keep the series id as stream id.
        assertEquals(Arrays.asList("Mb", "Ma"), names(db.getStreams("5", "movie", "movie")));
        // A one-row page over all movies holds only the newest movie, Mb.
        assertEquals(Collections.singletonList("Mb"), names(db.getStreamsByPage(1, "-1", "movie", "movie")));
        StreamDataModel series = db.getStreams("7", "series", "series").get(0);
        assertEquals("s31", series.streamId);
        assertEquals("series", series.streamType);

        // Favourites "-3": read from the favourite table, by type, for the current user.
        assertTrue(db.addAllStreamData("favourite", list(stream("21", "Ma", 1, "100", "5", "movie")), false));
        assertEquals(Collections.singletonList("Ma"), names(db.getStreams("-3", "favourite", "movie")));
        assertEquals(Collections.singletonList("Ma"), names(db.getStreams("-3", "movie", "movie")));
        // The favourite stream is a movie, so the live type finds nothing under "-3".
        assertTrue(db.getStreams("-3", "favourite", "live").isEmpty());

        // Recent "-4": the current user's recent watches, newest first.
        RecentWatchDatabase recent = new RecentWatchDatabase(f.context);
        // The recent rows are inserted straight into table_recent_watches, bypassing
        // StreamDatabase.
        SQLiteDatabase rdb = recent.getWritableDatabase();
        rdb.insert("table_recent_watches", null, recentRow("1", "Old", "21"));
        rdb.insert("table_recent_watches", null, recentRow("2", "Other", "22"));
        // All three rows share watchtime "1000". The assertion expects the later insert, New,
        // ahead of Old, and user 2's Other left out.
        rdb.insert("table_recent_watches", null, recentRow("1", "New", "22"));
        List<String> recentNames = new ArrayList<>();
        // buildListQuery gives the "-4" SQL, run on the recent-watch database, and readStreamModel
        // maps each cursor row to a model.
        try (Cursor c = rdb.rawQuery(QueryBuilder.INSTANCE.buildListQuery("-4", "recent_watch_movie", "movie"), null)) {
            while (c.moveToNext()) {
                recentNames.add(StreamDatabase.readStreamModel(c, "recent_watch_movie").name);
            }
        }
        assertEquals(Arrays.asList("New", "Old"), recentNames);

        // The default live sort "0": a page keeps its limit, and the all-category archive list
        // shows only archive channels with an EPG id, as a category's list does.
        f.pref("LiveSort", "0");
        // Under sort "0", a one-row page still returns exactly one stream.
        assertEquals(1, db.getStreamsByPage(1, "-1", "live", "live").size());
        StreamDataModel guided = stream("15", "Guided", 3, "400", "1", "live");
        StreamDataModel unguided = stream("16", "Unguided", 4, "500", "1", "live");
        // Both new channels are archive channels, but only Guided has an EPG id; Unguided has an
        // empty one.
        guided.tvArchive = unguided.tvArchive = "1";
        guided.epgChannelId = "news.uk";
        unguided.epgChannelId = "";
        assertTrue(db.addAllStreamData("live", list(guided, unguided), false));
        // Of all live streams only Guided comes back, so archive channels without an EPG id are
        // left out.
        assertEquals(Collections.singletonList("Guided"), names(db.getStreams("-1", "tv_archive", "live")));

        // Behind the name check: with the flag off every read comes back empty.
        db.setWriteEnabled(false);
        assertTrue(db.getStreams("-1", "live", "live").isEmpty());
    }

    /**
     * Builds one movie row of table_recent_watches for the given user, with a fixed watchtime of
     * "1000".
     */
    private static ContentValues recentRow(String user, String name, String streamId) {
        ContentValues v = new ContentValues();
        v.put("userid", user);
        v.put("name", name);
        v.put("stream_id", streamId);
        v.put("stream_type", "movie");
        v.put("watchtime", "1000");
        return v;
    }

    @Test
    public void aVersionOneDatabaseIsEmptiedWhenItIsUpgraded() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("stream_databases.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The file is created at version 1 with a favourite table holding one row, before
        // StreamDatabase ever opens it.
        old.execSQL(QueryBuilder.INSTANCE.createTableSql("table_favorite"));
        old.execSQL("INSERT INTO table_favorite(name) VALUES('Old')");
        old.setVersion(1);
        old.close();

        StreamDatabase db = new StreamDatabase(context, new ParentalControlDatabase(context));
        // getWritableDatabase opens the version-one file through StreamDatabase, and the zero
        // count shows the old favourite row is gone.
        assertEquals(0, DatabaseUtils.queryNumEntries(db.getWritableDatabase(), "table_favorite"));
    }

    @Test
    public void favouritesAndPlaylistsBelongToTheirUser() {
        StreamDbFixture f = new StreamDbFixture();
        StreamDatabase db = f.streams;
        StreamDataModel mine = stream("21", "Mine", 1, "100", "5", "movie");
        StreamDataModel theirs = stream("22", "Theirs", 2, "200", "5", "movie");
        assertTrue(db.addAllStreamData("favourite", list(mine), false));
        f.user("2");
        // Theirs is stored while user "2" is current; Mine was stored under the starting user.
        assertTrue(db.addAllStreamData("favourite", list(theirs), false));

        assertEquals(Collections.singletonList("Theirs"), names(db.getStreams("-3", "favourite", "movie")));
        assertTrue(db.isFavourite(theirs));
        assertFalse(db.isFavourite(mine));
        // User 2 has no favourite "21", so the delete reports false and Mine is kept.
        assertFalse(db.deleteStreamForUser("21", "movie", "favourite"));
        f.user("1");
        assertTrue(db.isFavourite(mine));
        // The starting user is "1", as the stored userId shows.
        assertEquals("1", db.getStreams("-3", "favourite", "movie").get(0).userId);
        assertTrue(db.deleteStreamForUser("21", "movie", "favourite"));
        assertFalse(db.isFavourite(mine));
        // With type "all" favourites are read regardless of user: user 1 is current, yet user 2's
        // Theirs comes back.
        assertEquals(Collections.singletonList("Theirs"), names(db.getStreams("-1", "favourite", "all")));

        // Playlists: categories and their streams are kept per user.
        CategoryModel playlist = category("p1", "Evening", "movie");
        assertTrue(db.addAllCategories("playlist", list(playlist), false));
        StreamDataModel inPlaylist = stream("23", "Listed", 3, "300", "5", "movie");
        inPlaylist.playlistCategoryId = "p1";
        assertTrue(db.addAllStreamData("playlist", list(inPlaylist), false));
        // The playlist category was stored with type "movie", so only that type lists it.
        assertEquals(Collections.singletonList("p1"), ids(db.getCategories("playlist", "movie", false)));
        assertTrue(db.getCategories("playlist", "live", false).isEmpty());
        // A null type reads the streams of playlist "p1" by its id.
        StreamDataModel read = db.getStreams("p1", "playlist", null).get(0);
        assertEquals("Listed", read.name);
        assertEquals("p1", read.playlistCategoryId);

        f.user("2");
        // User 2 sees neither user 1's playlist category nor its streams.
        assertTrue(db.getCategories("playlist", "movie", false).isEmpty());
        assertTrue(db.getStreams("-1", "playlist", null).isEmpty());
        // The "all" type and the "all" id read across users, so user 2 still gets p1 and Listed.
        assertEquals(Collections.singletonList("p1"), ids(db.getCategories("playlist", "all", false)));
        assertEquals(Collections.singletonList("Listed"), names(db.getStreams("all", "playlist", null)));
    }

    @Test
    public void lockedCategoriesAreHiddenForTheirUser() {
        StreamDbFixture f = new StreamDbFixture();
        StreamDatabase db = f.streams;
        ParentalControlDatabase parental = f.parental;
        db.addAllCategories("live", list(category("1", "Adult", null), category("2", "Kids", null)), false);
        db.addAllStreamData("live", list(
                stream("11", "Locked", 1, "100", "1", "live"),
                stream("12", "Open", 2, "200", "2", "live")), false);

        // No PIN is stored yet, so the password reads as an empty string.
        assertEquals("", parental.getParentalPassword());
        CategoryModel pin = new CategoryModel();
        pin.password = "1234";
        parental.save(pin, true);
        pin.password = "4321";
        // A second save with true replaces the first PIN rather than adding another.
        parental.save(pin, true);
        assertEquals("4321", parental.getParentalPassword());
        // false records a category lock instead of a PIN. Category "1" is locked under
        // "live_category".
        parental.save(category("1", "Adult", "live_category"), false);

        assertTrue(parental.isCategoryLocked("live", "1"));
        assertFalse(parental.isCategoryLocked("live", "2"));
        // The lock is matched by type as well as id, so movie category "1" is not locked.
        assertFalse(parental.isCategoryLocked("movie", "1"));
        // true hides locked categories, leaving only "2". false lists both.
        assertEquals(Collections.singletonList("2"), ids(db.getCategories("live", null, true)));
        assertEquals(Arrays.asList("1", "2"), ids(db.getCategories("live", null, false)));
        // The pseudo-categories filter locked streams out; a real category id reads as stored.
        assertEquals(Collections.singletonList("Open"), names(db.getStreams("-1", "live", "live")));
        assertEquals(Collections.singletonList("Open"), names(db.getStreamsByPage(10, "-1", "live", "live")));
        assertEquals(Collections.singletonList("Locked"), names(db.getStreams("1", "live", "live")));

        // Another user has neither the lock nor the PIN.
        f.user("2");
        assertFalse(parental.isCategoryLocked("live", "1"));
        assertEquals("", parental.getParentalPassword());
        // For user 2 nothing is locked, so both live streams are listed.
        assertEquals(2, db.getStreams("-1", "live", "live").size());
        // With true, user 1's lock is still returned while user 2 is current.
        assertEquals(1, parental.getLockedCategories("live", true).size());
    }
}
