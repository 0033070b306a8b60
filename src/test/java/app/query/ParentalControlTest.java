/*
 * Drives ParentalControlActivity under Robolectric, with assertions read back from the fixture's
 * ParentalControlDatabase. One test sets the PIN through the first-visit dialog and locks a live
 * category by tapping its row. It then checks that the dashboard's live tab hides that category
 * until the hideParentalLockedCat preference is turned off. The other test stores a PIN, unlocks
 * the screen with it and changes it through ParentalPasswordFragment, first with a wrong old PIN
 * and then with the right one. The helpers build a fresh dashboard to read the live tab, lay out a
 * RecyclerView so its rows exist, and flush the main looper.
 */
package app.query;

import static app.query.StreamDbFixture.category;
import static app.query.StreamDbFixture.list;
import static app.query.StreamDbFixture.stream;
import static app.query.StreamDbFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.devplayer.activities.AppActivity;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.activities.ParentalControlActivity;
import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.hulkxtream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.category.ParentalPasswordFragment;
import app.category.StreamCategoryFragment;
import app.databinding.FragmentUpdateParentalPasswordBinding;
import app.ui.AppUtils;
import app.ui2.AppComponent;

/** The parental-control screen: its PIN, its lock lists and changing the PIN. */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlTest {

    @Test
    public void aLockedCategoryLeavesTheLiveTabOnlyWhileHidingLockedCategoriesIsOn() throws Exception {
        StreamDbFixture f = new StreamDbFixture();
        // Two live categories with one stream each, so the lock list should show two rows.
        f.streams.addAllCategories("live", list(category("1", "News", null), category("2", "Sports", null)), false);
        f.streams.addAllStreamData("live", list(
                stream("11", "World News", 1, "100", "1", "live"),
                stream("13", "Match Day", 2, "200", "2", "live")), false);
        StreamDatabase appStreams = ((AppComponent) ((AppActivity) f.context).generatedComponent()).streamDatabaseProvider.get();
        appStreams.getWritableDatabase();
        appStreams.setWriteEnabled(true);
        // Cleared here, and again after the preference changes, so each dashboard built by
        // liveTabCategories lists categories from the database rather than from earlier lists.
        AppUtils.clearCachedLists();

        // The first visit sets the PIN, then the live lock list shows.
        ParentalControlActivity screen = Robolectric.buildActivity(ParentalControlActivity.class).setup().get();
        // Runs queued main-thread work so the first-visit PIN dialog is shown before it is
        // fetched.
        idle();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.etPwd)).setText("1234");
        ((EditText) pin.findViewById(R.id.etConfirmPass)).setText("1234");
        // Password and confirmation match, so the positive button stores "1234" as the PIN.
        pin.findViewById(R.id.buttonPositive).performClick();
        idle();
        assertEquals("1234", f.parental.getParentalPassword());

        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Waits until both live categories are listed before tapping one.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rowNamed(rows, "Sports").performClick();
        // The lock is kept under the type "live" and the category id "2" of "Sports".
        assertTrue(f.parental.isCategoryLocked("live", "2"));

        // Hiding locked categories has not been turned off yet at this point, so "Sports" drops
        // out and only "News" remains.
        assertEquals(List.of("News"), liveTabCategories());

        // commit() writes synchronously, so the dashboard built next already reads the preference
        // as off.
        f.context.getSharedPreferences(AppPrefs.NAME, 0).edit().putBoolean("hideParentalLockedCat", false).commit();
        AppUtils.clearCachedLists();
        assertEquals(List.of("News", "Sports"), liveTabCategories());
    }

    @Test
    public void changingThePinRefusesAWrongOldPinAndTakesTheRightOne() throws Exception {
        StreamDbFixture f = new StreamDbFixture();
        CategoryModel stored = new CategoryModel();
        stored.password = "1234";
        // true stores the model's password as the PIN, as the lock tests in StreamDatabaseTest
        // also show.
        f.parental.save(stored, true);

        ParentalControlActivity screen = Robolectric.buildActivity(ParentalControlActivity.class).setup().get();
        idle();
        // A PIN already exists, so only the password field is filled; no confirmation is entered.
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.etPwd)).setText("1234");
        pin.findViewById(R.id.buttonPositive).performClick();
        idle();

        screen.getBinding().btnChangePin.performClick();
        idle();
        // The change-PIN button places ParentalPasswordFragment into parentalContainer, where the
        // form is looked up.
        ParentalPasswordFragment form = (ParentalPasswordFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.parentalContainer);
        FragmentUpdateParentalPasswordBinding b = (FragmentUpdateParentalPasswordBinding) form.getBinding();
        b.etOldPassword.setText("9999");
        b.etNewPassword.setText("5678");
        b.etConfirmPassword.setText("5678");
        b.includeButton.positiveButton.performClick();
        idle();
        // A wrong old PIN sets the invalid-password error on the old-PIN field and leaves the
        // stored PIN at "1234".
        assertEquals(screen.getString(R.string.invalid_password), b.etOldPassword.getError().toString());
        assertEquals("1234", f.parental.getParentalPassword());

        // Only the old PIN is corrected; the new PIN and its confirmation keep "5678" from the
        // first try.
        b.etOldPassword.setText("1234");
        b.includeButton.positiveButton.performClick();
        // Polled rather than asserted at once, since the new PIN is not stored by the time the
        // click returns.
        waitFor(() -> f.parental.getParentalPassword().equals("5678"));
        assertEquals("5678", f.parental.getParentalPassword());
    }

    /** The category names the dashboard's live tab lists. */
    private static List<String> liveTabCategories() throws InterruptedException {
        // A new dashboard is built on each call, so the list reflects the current preference and
        // cache state.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle();
        dashboard.getBinding().liveTab.getRoot().performClick();
        idle();
        StreamCategoryFragment live = (StreamCategoryFragment) dashboard.currentFragment;
        // The live fragment fills its categories asynchronously, so it is waited on before being
        // read.
        waitFor(() -> live.categories != null);
        List<String> names = new ArrayList<>();
        for (CategoryModel c : live.categories) {
            names.add(c.categoryName);
        }
        return names;
    }

    private static View rowNamed(RecyclerView rows, String name) {
        // Measuring and laying out at a fixed 1000 by 2000 makes the RecyclerView create its row
        // views, which otherwise would not exist for the loop below to search.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tvTitle);
            if (name.equals(title.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        // No row's tvTitle matched the name, so the test fails with the missing name.
        throw new AssertionError("no row " + name);
    }

    private static void idle() {
        // Runs every task already queued on the main looper, but does not wait for background
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
