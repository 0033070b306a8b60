/*
 * Gives the query tests a StreamDatabase and ParentalControlDatabase opened on Robolectric's
 * application context. It also has helpers that build stream and category models, collect their
 * names or ids, and write string preferences. The constructor runs first: it initialises AppPrefs,
 * stores user id "1", opens the stream database so onCreate runs, checks that writeEnabled is
 * still off, then turns it on. dashboard does the same open-and-enable step on the app's own
 * injected StreamDatabase before starting a DashboardActivity. waitFor drives the main looper for
 * tests whose results arrive from other threads.
 */
package app.query;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.velbevel.devplayer.activities.AppActivity;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.StreamDataModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.ui.AppUtils;
import app.ui2.AppComponent;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Opens the app's databases on Robolectric's real SQLite and builds rows for the tests. */
public final class StreamDbFixture {
    final Context context = RuntimeEnvironment.getApplication();
    final ParentalControlDatabase parental = new ParentalControlDatabase(context);
    /**
     * streams is built on parental, so both use the same context and the same parental database
     * instance.
     */
    final StreamDatabase streams = new StreamDatabase(context, parental);

    StreamDbFixture() {
        // AppPrefs is initialised before the databases open, so code that reads it finds it ready;
        // user then writes "1" into the same preference file by its name.
        AppPrefs.init(context);
        user("1");
        // Opening runs onCreate, whose name check keeps writes and reads off; the tests start
        // behind it by switching the flag on themselves.
        streams.getWritableDatabase();
        if (streams.getWriteEnabled()) {
            throw new AssertionError("the name check in onCreate must keep writeEnabled off");
        }
        streams.setWriteEnabled(true);
    }

    /** Opens the dashboard with the app's own database behind the name check and no cached categories. */
    DashboardActivity dashboard() {
        // The injected StreamDatabase is a different object from streams above, which was built
        // with new, so it needs its own open and write switch.
        StreamDatabase appStreams = ((AppComponent) ((AppActivity) context).generatedComponent()).streamDatabaseProvider.get();
        appStreams.getWritableDatabase();
        appStreams.setWriteEnabled(true);
        // Clears the cached lists so the dashboard does not start from lists cached by an earlier
        // test.
        AppUtils.clearCachedLists();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Runs the work posted to the main thread, so the dashboard's first loads have run before
        // it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    void pref(String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(AppPrefs.NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so the next read sees the value without waiting.
        prefs.edit().putString(key, value).commit();
    }

    void user(String id) {
        pref("userId", id);
    }

    /**
     * The series id is the stream id with an "s" prefix, and lastModified copies added; for
     * example, stream("7", ...) gives seriesId "s7".
     */
    static StreamDataModel stream(String id, String name, int num, String added, String categoryId, String type) {
        StreamDataModel m = new StreamDataModel();
        m.streamId = id;
        m.seriesId = "s" + id;
        m.name = name;
        m.num = num;
        m.added = added;
        m.lastModified = added;
        m.categoryId = categoryId;
        m.streamType = type;
        return m;
    }

    static CategoryModel category(String id, String name, String type) {
        CategoryModel c = new CategoryModel();
        c.categoryId = id;
        c.categoryName = name;
        c.categoryType = type;
        return c;
    }

    @SafeVarargs
    static <T> ArrayList<T> list(T... items) {
        ArrayList<T> l = new ArrayList<>();
        for (T t : items) {
            l.add(t);
        }
        return l;
    }

    /**
     * Keeps the input order, so assertions on the result also check ordering.
     */
    static List<String> names(List<StreamDataModel> models) {
        List<String> n = new ArrayList<>();
        for (StreamDataModel m : models) {
            n.add(m.name);
        }
        return n;
    }

    /**
     * Keeps the input order, like names.
     */
    static List<String> ids(List<CategoryModel> models) {
        List<String> n = new ArrayList<>();
        for (CategoryModel m : models) {
            n.add(m.categoryId);
        }
        return n;
    }

    /** Runs the main looper until {@code done} holds, failing after ten seconds, then once more. */
    public static void waitFor(BooleanSupplier done) {
        // The deadline is checked only after done fails, so a condition that is already true
        // returns at once. Each round idles the looper and then sleeps 20 ms so other threads can
        // post their results. The last idle runs work posted after done became true.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
