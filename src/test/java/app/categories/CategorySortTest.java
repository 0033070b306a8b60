package app.categories;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;

import app.query.AppPrefs;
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

/** The category list sorts by the stored sort code of its type; episodes sort newest added first. */
@RunWith(RobolectricTestRunner.class)
public class CategorySortTest {

    private static CategoryModel category(String name) {
        CategoryModel m = new CategoryModel();
        m.categoryName = name;
        m.categoryId = name;
        m.categoryType = "live";
        return m;
    }

    private static List<String> listedAfter(Context c, String sortCode) {
        AppPrefs.INSTANCE.init(c);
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
        assertEquals(Arrays.asList("beta", "Alpha", null, "gamma"), listedAfter(c, "0"));
        assertEquals(Arrays.asList(null, "Alpha", "beta", "gamma"), listedAfter(c, "2"));
        assertEquals(Arrays.asList("gamma", "beta", "Alpha", null), listedAfter(c, "3"));
    }

    @Test
    public void episodesNewestAddedFirst() {
        List<EpisodeSeasonModel> episodes = new ArrayList<>();
        for (String added : new String[]{"100", "300", "200"}) {
            EpisodeSeasonModel e = new EpisodeSeasonModel();
            e.setAdded(added);
            episodes.add(e);
        }
        episodes.sort(EpisodeAddedComparatorKt.getEpisodeAddedComparator());
        assertEquals("300", episodes.get(0).getAdded());
        assertEquals("100", episodes.get(2).getAdded());
    }
}
