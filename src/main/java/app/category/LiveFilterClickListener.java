/*
 * Handles clicks for a StreamCategoryFragment and reads and writes that fragment's fields
 * directly. One branch builds a full-screen dialog whose RecyclerView lists the fragment's
 * categories through a CategoryListAdapter. The adapter is given a CategoryClickListener that is
 * wrapped, together with the dialog, in a DismissingCategoryCallback. The other branch advances
 * the "liveItemType" value kept in AppPrefs, sets the fragment's grid flag, drops both adapters
 * and rebuilds the layout manager. It then reads the stored value again to choose which adapter to
 * filter before refreshing the view-mode button and the adapter.
 */
package app.category;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.categories.CategoryListAdapter;
import app.categories.StreamAdapter;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.hulkxtream.R;

import java.util.ArrayList;
import java.util.Collection;

import app.ui.DismissDialogListener;

import app.live.LiveStreamAdapter;

import app.query.AppPrefs;

import app.ui.DialogUtils;
import app.ui.DismissingCategoryCallback;

import kotlin.jvm.internal.Intrinsics;

// Type 0 opens the category picker, any other type cycles the live item layout.
public final class LiveFilterClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0, including negatives, takes the layout-cycle
     * branch.
     */
    public final int type;
    public final StreamCategoryFragment fragment;

    public LiveFilterClickListener(StreamCategoryFragment streamCategoryFragment, int type) {
        this.type = type;
        this.fragment = streamCategoryFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int savedItemType;
        int currentItemType;
        // Preset to 3 because that is the result when the current type is 2, the only branch that
        // never assigns it.
        int newItemType = 3;
        int clickType = this.type;
        StreamCategoryFragment streamCategoryFragment = this.fragment;
        switch (clickType) {
            case 0:
                Intrinsics.checkNotNullParameter(streamCategoryFragment, "this$0");
                Collection collection = streamCategoryFragment.categories;
                // A null or empty category list makes the click do nothing, so an empty picker is
                // never opened.
                if (collection == null || collection.isEmpty()) {
                    return;
                }
                Context requireContext = streamCategoryFragment.requireContext();
                ArrayList<CategoryModel> categories = streamCategoryFragment.categories;
                Intrinsics.checkNotNull(categories);
                CategoryModel selectedCategory = streamCategoryFragment.selectedCategory;
                // Built around the fragment and handed to the adapter below, wrapped together with
                // the dialog.
                CategoryClickListener callback = new CategoryClickListener(streamCategoryFragment);
                try {
                    // Any exception while inflating, wiring or showing the dialog lands in the
                    // catch, which only prints the stack trace, so the picker just does not
                    // appear; for example, a missing ivCancel view throws at setOnClickListener.
                    Dialog dialog = DialogUtils.createDialog(requireContext, R.layout.show_category_dialog);
                    ImageView ivCancel = (ImageView) dialog.findViewById(R.id.ivCancel);
                    RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext));
                    }
                    if (recyclerView != null) {
                        // The adapter receives the current selectedCategory alongside the full
                        // list, plus the callback paired with this dialog.
                        recyclerView.setAdapter(new CategoryListAdapter(requireContext, new DismissingCategoryCallback(callback, dialog), selectedCategory, categories));
                    }
                    ivCancel.setOnClickListener(new DismissDialogListener(dialog, 3));
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // MATCH_PARENT in both directions, so the overlay covers the whole window.
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    Window window1 = dialog.getWindow();
                    if (window1 != null) {
                        // Replaces the default window background with the colorOverlay colour
                        // behind the full-window layout set above.
                        window1.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(requireContext, R.color.colorOverlay)));
                    }
                    // Shown only after the layout, adapter and window have been configured.
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(streamCategoryFragment, "this$0");
                SharedPreferences sharedPreferences = AppPrefs.prefs;
                if (sharedPreferences != null) {
                    // Falls back to 1 when nothing is stored yet or AppPrefs.prefs is null.
                    currentItemType = sharedPreferences.getInt("liveItemType", 1);
                } else {
                    currentItemType = 1;
                }
                // Cycle the item type: 1 -> 2 -> 3 -> 1
                if (currentItemType != 1) {
                    // Reaching here means the stored type is not 1. A stored 2 keeps the preset 3
                    // with grid on, and a stored 3 gives 1 with grid off.
                    if (currentItemType != 2) {
                        if (currentItemType != 3) {
                            // Values outside 1 to 3, such as 0 or 5, also restart the cycle at 1
                            // with grid off, so an unexpected stored value recovers on the next
                            // click.
                            streamCategoryFragment.isGridView = false;
                        } else {
                            streamCategoryFragment.isGridView = false;
                        }
                        newItemType = 1;
                    } else {
                        streamCategoryFragment.isGridView = true;
                    }
                } else {
                    streamCategoryFragment.isGridView = true;
                    newItemType = 2;
                }
                SharedPreferences.Editor editor = AppPrefs.editor;
                // With a null editor nothing is saved, so the next click reads the old value and
                // computes the same new type again.
                if (editor != null) {
                    editor.putInt("liveItemType", newItemType);
                    editor.apply();
                }
                // Both adapters are cleared before setupLayoutManager, so the filter calls further
                // down run only on an adapter that has been assigned again in between.
                streamCategoryFragment.streamAdapter = null;
                streamCategoryFragment.liveAdapter = null;
                streamCategoryFragment.setupLayoutManager();
                // Only a live stream whose stored type is 1 uses liveAdapter; every other
                // combination, for example live with type 2 or any non-live stream, falls through
                // to streamAdapter.
                if (Intrinsics.areEqual(streamCategoryFragment.streamType, "live")) {
                    SharedPreferences sharedPreferences2 = AppPrefs.prefs;
                    if (sharedPreferences2 != null) {
                        savedItemType = sharedPreferences2.getInt("liveItemType", 1);
                    } else {
                        savedItemType = 1;
                    }
                    if (savedItemType == 1) {
                        LiveStreamAdapter liveStreamAdapter = streamCategoryFragment.liveAdapter;
                        if (liveStreamAdapter != null) {
                            // Runs an empty query through the live adapter's filter before the
                            // button and adapter are set up again.
                            new LiveStreamAdapter.Filter(liveStreamAdapter).filter("");
                        }
                        // Button and adapter setup come after the filter in both paths. The return
                        // skips the streamAdapter path below.
                        streamCategoryFragment.setupViewModeButton();
                        streamCategoryFragment.setupAdapter();
                        return;
                    }
                }
                StreamAdapter streamAdapter = streamCategoryFragment.streamAdapter;
                if (streamAdapter != null) {
                    new StreamAdapter.Filter(streamAdapter).filter("");
                }
                streamCategoryFragment.setupViewModeButton();
                streamCategoryFragment.setupAdapter();
                return;
        }
    }
}
