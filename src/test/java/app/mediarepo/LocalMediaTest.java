/*
 * Exercises the local player's folder list, sort and search, playback from a folder, an audio
 * screen's recreation and sharing a file, all against a fake media store. MediaStoreProvider is
 * registered under MediaStore.AUTHORITY before MainActivity starts, so the video query returns its
 * three fixed rows. openTheFolders waits until two folders are listed. name binds a detached row
 * to read a folder's label, holder lays the list out so clickable holders exist, and await idles
 * the main looper until a condition holds or about three seconds pass.
 */
package app.mediarepo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.hulkxtream.R;
import com.velbevel.ndplayer.activities.MainActivity;
import com.velbevel.ndplayer.models.FileModel;
import com.velbevel.ndplayer.player.FileExoIJKPlayerActivity;

import app.ui.folders.FoldersFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.categories.ParentalClickListener;
import app.mediastore.MediaStoreReader;
import preferences.FolderPreferences;

/** The local player's folders screen over a media store holding videos in two folders. */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {

    /** The device's media store, answering the video query with three files, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready, so the setup call can register it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor uses the caller's projection as its columns, so each row's five values
            // line up by position with the columns requested, and addRow rejects a row whose
            // length differs.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the external video URI gets rows; any other URI, such as one for audio, gets an
            // empty cursor with the requested columns.
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                // alpha and beta share /sdcard/Movies while trip sits alone in /sdcard/Camera,
                // which gives the two folders: Movies with two files and Camera with one.
                cursor.addRow(new Object[]{"2", "alpha.mp4", "/sdcard/Movies/alpha.mp4", 2097152L, "90000"});
                cursor.addRow(new Object[]{"1", "trip.mp4", "/sdcard/Camera/trip.mp4", 1048576L, "60000"});
                cursor.addRow(new Object[]{"3", "beta.mp4", "/sdcard/Movies/beta.mp4", 2097152L, "90000"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The store is read-only for these tests: insert returns null, and delete and update
            // report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Set in openTheFolders and used by every test except the audio one, which builds its own
     * controller.
     */
    private MainActivity activity;
    private RecyclerView folders;

    @Before
    public void openTheFolders() throws Exception {
        // Must run before the activity is built, so its first media query reaches this provider
        // instead of an empty store.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        folders = activity.findViewById(R.id.recyclerView);
        // The adapter may be filled after setup returns, so the test waits until both folders are
        // present before it starts.
        assertTrue(await(() -> folders.getAdapter() != null && folders.getAdapter().getItemCount() == 2));
    }

    @Test
    public void bothFoldersAreListedSortedByTheStoredChoiceAndNarrowedByASearch() throws Exception {
        // Unsorted, the folder of the newest file comes first.
        assertEquals("Movies", name(0));

        // ivSort opens a dialog of sort choices; checking rbAtoZ and pressing buttonPositive
        // applies that order.
        activity.findViewById(R.id.ivSort).performClick();
        android.app.Dialog sort = ShadowDialog.getLatestDialog();
        ((RadioButton) sort.findViewById(R.id.rbAtoZ)).setChecked(true);
        sort.findViewById(R.id.buttonPositive).performClick();
        // Idling the main looper runs any work the dialog queued before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Camera", name(0));
        assertEquals("Movies", name(1));

        activity.findViewById(R.id.ivSort).performClick();
        sort = ShadowDialog.getLatestDialog();
        ((RadioButton) sort.findViewById(R.id.rbZtoA)).setChecked(true);
        sort.findViewById(R.id.buttonPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Z to A choice is saved as 2 under foldersort in FolderPreferences.
        assertEquals(2, FolderPreferences.prefs.getInt("foldersort", 0));
        assertEquals("Movies", name(0));

        // The search field stays hidden under the bar until search is tapped.
        View searchField = activity.findViewById(R.id.searchField);
        assertEquals(View.GONE, searchField.getVisibility());
        activity.findViewById(R.id.ivSearch).performClick();
        assertEquals(View.VISIBLE, searchField.getVisibility());
        ((EditText) activity.findViewById(R.id.etSearchText)).setText("cam");
        assertTrue(await(() -> folders.getAdapter().getItemCount() == 1));
        assertEquals("Camera", name(0));
        // Cancelling the search brings both folders back.
        activity.findViewById(R.id.ivCancelSearch).performClick();
        assertTrue(await(() -> folders.getAdapter().getItemCount() == 2));
    }

    @Test
    public void aVideoPlaysFromItsFolderAndNextGoesToTheFollowingFile() throws Exception {
        // In the unsorted order row 0 is Movies; clicking it lists that folder's two files in a
        // dialog.
        holder(0).itemView.performClick();
        AlertDialog files = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, files.getListView().getAdapter().getCount());
        // Picking the first file, alpha.mp4, starts the player through an intent; it does not play
        // in place.
        files.getListView().performItemClick(null, 0, 0);

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileExoIJKPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The captured intent is replayed into a player built by Robolectric, because nothing
        // starts it automatically under test.
        FileExoIJKPlayerActivity player = Robolectric.buildActivity(FileExoIJKPlayerActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alpha.mp4", FileExoIJKPlayerActivity.Companion.getCurrentFileModel().getName());

        // playNext moves to the next file in the same folder, beta.mp4, and not to trip.mp4 in
        // Camera.
        player.playNext();
        assertEquals("beta.mp4", FileExoIJKPlayerActivity.Companion.getCurrentFileModel().getName());
    }

    @Test
    public void anAudioFolderScreenStaysAudioWhenRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FoldersFragment audio = new FoldersFragment();
        Bundle arguments = new Bundle();
        // type_audio is the argument that makes this the audio screen, and the title after
        // recreation must still reflect it.
        arguments.putString("type", "type_audio");
        audio.setArguments(arguments);
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, audio).commitNow();

        // recreate destroys and rebuilds the activity from its saved state, so the fragment
        // manager restores the fragment instead of the test adding it again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Audio", ((TextView) controller.get().findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void aSharedVideoGoesOutAsItsMediaStoreUriTheReceiverMayRead() {
        // Reads the files straight from the fake store; the first video is alpha.mp4 with id 2.
        FileModel file = new MediaStoreReader(activity.getContentResolver()).readFiles("type_video").get(0);
        Dialog dialog = new Dialog(activity);
        dialog.show();
        // With option 2 the listener starts a chooser, and its wrapped intent is read below from
        // EXTRA_INTENT; the clicked view is passed as null.
        new ParentalClickListener(dialog, activity, file, 2).onClick(null);

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is the media store content URI built from the file's id 2, not its
        // /sdcard path.
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The read-grant flag lets the receiving app open that content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private RecyclerView.ViewHolder holder(int position) {
        // Measuring and laying out at a fixed size makes the RecyclerView create holders for the
        // visible rows; without a layout, findViewHolderForAdapterPosition finds none.
        folders.measure(0, 0);
        folders.layout(0, 0, 1000, 2000);
        return folders.findViewHolderForAdapterPosition(position);
    }

    private String name(int position) {
        RecyclerView.Adapter adapter = folders.getAdapter();
        // A detached holder with view type 0 is created and bound, so a label can be read for any
        // position whether or not it is laid out.
        RecyclerView.ViewHolder row = adapter.createViewHolder(folders, 0);
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.tvFolderName)).getText().toString();
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Checks up to 300 times, 10 ms apart, which is about three seconds; each pass idles the
        // main looper so queued results reach the views.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check decides the result, so a condition met during the last sleep still
        // counts.
        return condition.getAsBoolean();
    }
}
