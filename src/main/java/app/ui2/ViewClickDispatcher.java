/*
 * Handles clicks for many screens and fragments in one listener that is chosen by an action code.
 * Each case casts target to the one type it expects and null-checks it, then calls into that
 * object. Most cases go back, close a dialog, start another screen, or toggle and persist a view
 * state. The backup case picks between a document launcher, a system content picker and a file
 * picker dialog, depending on OS level and backup mode.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.velbevel.devplayer.activities.AboutActivity;
import com.velbevel.devplayer.activities.AccountInfoActivity;
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;
import com.velbevel.devplayer.activities.AppUpdateActivity;
import com.velbevel.devplayer.activities.BackUpActivity;
import com.velbevel.devplayer.activities.MultiUserActivity;
import com.velbevel.devplayer.activities.OtherAppActivity;
import com.velbevel.devplayer.activities.PlayerSelectionActivity;
import com.velbevel.devplayer.activities.RecordingActivity;
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;
import com.velbevel.devplayer.activities.WelcomeActivity;
import com.velbevel.devplayer.players.exo.BasePlayerActivity;
import com.velbevel.devplayer.players.exo.PlayerDialogFragment;
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;
import com.velbevel.devplayer.tmdb.activities.PersonCastInfoActivity;
import com.velbevel.hulkxtream.R;
import com.velbevel.ndplayer.activities.MainActivity;

import java.io.File;

import app.category.LoginFragment;
import app.category.StreamCategoryFragment;
import app.compat.IntentCompatHelper;
import app.databinding.FolderListBinding;
import databinding.PlayerBinding;
import app.player.PlayerMenuFragment;
import app.query.AppPrefs;
import app.ui.IntentHelper;
import app.views.ViewUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that dispatches on an action code.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ViewClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Each action code fixes the type of target; a mismatched pair fails with
        // ClassCastException at the cast. (Codes 20 and up were library click lambdas, e.g. the
        // text field's, which the libraries run themselves.)
        switch (action) {
            // Codes 0, 1, 2, 3, 7 and 9 go back through the activity's OnBackPressedDispatcher.
            // Codes 6 and 16 call onBackPressed directly.
            case 0: {
                AboutActivity ctx1 = (AboutActivity) target;
                Intrinsics.checkNotNullParameter(ctx1, "this$0");
                ctx1.getOnBackPressedDispatcher().onBackPressed();
                break;
            }

            case 1: {
                AccountInfoActivity ctx2 = (AccountInfoActivity) target;
                Intrinsics.checkNotNullParameter(ctx2, "this$0");
                ctx2.getOnBackPressedDispatcher().onBackPressed();
                break;
            }

            case 2: {
                AddedExternalPlayerActivity ctx3 = (AddedExternalPlayerActivity) target;
                Intrinsics.checkNotNullParameter(ctx3, "this$0");
                ctx3.getOnBackPressedDispatcher().onBackPressed();
                break;
            }

            case 3: {
                AppUpdateActivity ctx4 = (AppUpdateActivity) target;
                Intrinsics.checkNotNullParameter(ctx4, "this$0");
                ctx4.getOnBackPressedDispatcher().onBackPressed();
                break;
            }

            case 4:
                final BackUpActivity act = (BackUpActivity) target;
                Intrinsics.checkNotNullParameter(act, "this$0");
                // On API 30 and above, restore uses the system GET_CONTENT picker through
                // permissionLauncher. Below that level it uses the file picker dialog. Backup mode
                // calls launchCreateDocument at every level.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (act.isBackup) {
                        act.launchCreateDocument();
                    } else {
                        // A failure to build or launch the picker intent is only printed, and the
                        // click then does nothing more.
                        try {
                            Intent intent = new Intent("android.intent.action.GET_CONTENT");
                            intent.setType("application/octet-stream");
                            if (Build.VERSION.SDK_INT >= 29) {
                                IntentCompatHelper.configure(intent);
                            }
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setFlags(intent.getFlags() | 1);
                            act.permissionLauncher.launch(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (act.isBackup) {
                    act.launchCreateDocument();
                } else {
                    // The previous selection is cleared before the dialog opens. The dialog lists
                    // only ".dev" files and uses "/mnt" as its root, error and offset directory.
                    act.selectedPath = "";
                    com.github.angads25.filepicker.model.DialogProperties properties = new com.github.angads25.filepicker.model.DialogProperties();
                    properties.extensions = new String[]{".dev"};
                    com.github.angads25.filepicker.view.FilePickerDialog dialog = new com.github.angads25.filepicker.view.FilePickerDialog(act, properties);
                    dialog.setTitle(act.getString(R.string.select_file));
                    properties.root = new File("/mnt");
                    properties.error_dir = new File("/mnt");
                    properties.offset = new File("/mnt");
                    // The chosen file goes back to the activity through
                    // BackupFileSelectionListener.
                    dialog.setDialogSelectionListener(new BackupFileSelectionListener(act));
                    Window window = dialog.getWindow();
                    // getWindow may return null, so both window changes are guarded.
                    WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
                    if (attributes != null) {
                        attributes.windowAnimations = R.style.DialogAnimationBottomToTop;
                    }
                    Window window2 = dialog.getWindow();
                    if (window2 != null) {
                        window2.setLayout(-1, -1);
                    }
                    dialog.show();
                }
                break;

            case 5: {
                MultiUserActivity ctx3 = (MultiUserActivity) target;
                Intrinsics.checkNotNullParameter(ctx3, "this$0");
                Intent intent = new Intent(ctx3, BackUpActivity.class);
                // The "restore" action is set on the intent. The result comes back through the
                // activity's resultLauncher.
                intent.setAction("restore");
                ctx3.resultLauncher.launch(intent);
                break;
            }

            case 6: {
                OtherAppActivity ctx4 = (OtherAppActivity) target;
                Intrinsics.checkNotNullParameter(ctx4, "this$0");
                ctx4.onBackPressed();
                break;
            }

            case 7: {
                PlayerSelectionActivity ctx5 = (PlayerSelectionActivity) target;
                Intrinsics.checkNotNullParameter(ctx5, "this$0");
                ctx5.getOnBackPressedDispatcher().onBackPressed();
                break;
            }

            case 8: {
                RecordingActivity recording = (RecordingActivity) target;
                Intrinsics.checkNotNullParameter(recording, "this$0");
                // Clears the recording screen's search through resetSearch.
                recording.resetSearch();
                break;
            }

            case 9: {
                ShowExternalPlayerListActivity ctx3 = (ShowExternalPlayerListActivity) target;
                Intrinsics.checkNotNullParameter(ctx3, "this$0");
                ctx3.getOnBackPressedDispatcher().onBackPressed();
                break;
            }

            case 10: {
                WelcomeActivity ctx4 = (WelcomeActivity) target;
                Intrinsics.checkNotNullParameter(ctx4, "this$0");
                // Starts MainActivity without finishing the welcome screen.
                ctx4.startActivity(new Intent(ctx4, MainActivity.class));
                break;
            }

            case 11: {
                LoginFragment loginFragment = (LoginFragment) target;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                Context context = loginFragment.getContext();
                // The support email is sent only while the fragment has a context.
                if (context != null) {
                    IntentHelper.INSTANCE.sendSupportEmail(context, true);
                }
                break;
            }
            case 12: {
                StreamCategoryFragment frag = (StreamCategoryFragment) target;
                Intrinsics.checkNotNullParameter(frag, "this$0");
                // The flag is flipped and saved under "isStreamSmallView" when the editor exists.
                // updateSearchIcon and setupLayoutManager are then called, after both the field
                // and the preference have been updated.
                boolean newState = !frag.isSmallView;
                Boolean currentValue = newState;
                frag.isSmallView = currentValue;
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("isStreamSmallView", currentValue);
                    editor.apply();
                }
                frag.updateSearchIcon();
                frag.setupLayoutManager();
                break;
            }

            case 13: {
                PlayerDialogFragment dialog = (PlayerDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
            }
            case 14: {
                PlayerMenuFragment fragment = (PlayerMenuFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int pos = fragment.getCurrentIndex();
                // Moves back one category and wraps around. For example, with 5 categories index 3
                // becomes 2 and index 0 becomes 4.
                if (pos == 0) {
                    fragment.setCurrentIndex(BasePlayerActivity.categoryList.size() - 1);
                } else {
                    fragment.setCurrentIndex(pos - 1);
                    if (fragment.getCurrentIndex() < 0) {
                        fragment.setCurrentIndex(0);
                    }
                }

                fragment.updateCategory();
                break;
            }

            case 15: {
                IJKPlayerHelper helper = (IJKPlayerHelper) target;
                Intrinsics.checkNotNullParameter(helper, "this$0");
                PlayerBinding binding = helper.binding;
                if (binding != null) {
                    // The overlay call goes to the helper held by the binding, not to the target
                    // itself. Nothing happens if either the binding or its helper is null.
                    IJKPlayerHelper ctx = binding.playerHelper;
                    if (ctx != null) {
                        ctx.showSeekOverlay(false);
                    }
                }
                break;
            }

            case 16: {
                PersonCastInfoActivity ctx5 = (PersonCastInfoActivity) target;
                Intrinsics.checkNotNullParameter(ctx5, "this$0");
                ctx5.onBackPressed();
                break;
            }

            case 17: {
                Function1 listener = (Function1) target;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                // The clicked view must also be non-null, because it is passed on to the listener
                // function.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                listener.invoke(view);
                break;
            }

            case 18: {
                MainActivity mainActivity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The static reload counter is reset to 0 before refresh runs.
                MainActivity.reloadCount = 0;
                mainActivity.refresh();
                break;
            }

            case 19: {
                FolderListBinding binding = (FolderListBinding) target;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // Calls ViewUtils.setGone on the collapsed view and makes the expanded layout
                // visible, if it exists.
                ViewUtils.setGone(binding.collapsedView, true);
                RelativeLayout layout = binding.expandedLayout;
                if (layout != null) {
                    ViewUtils.setVisible(layout, true);
                }
                break;
            }
        }
    }
}
