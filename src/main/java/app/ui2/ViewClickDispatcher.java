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
import app.category.StreamCategoryFragment2;
import app.compat.IntentCompatHelper;
import app.databinding.FolderListBinding;
import databinding.PlayerBinding;
import app.player.CategorySelectorFragment;
import app.query.AppPrefs;
import app.ui.IntentHelper;
import app.views.ViewUtils;
import cd.Function1;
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
        // ClassCastException at the cast.
        switch (action) {
            case 0: {
                AboutActivity ctx1 = (AboutActivity) target;
                Intrinsics.f(ctx1, "this$0");
                ctx1.h.b();
                break;
            }

            case 1: {
                AccountInfoActivity ctx2 = (AccountInfoActivity) target;
                Intrinsics.f(ctx2, "this$0");
                ctx2.h.b();
                break;
            }

            case 2: {
                AddedExternalPlayerActivity ctx3 = (AddedExternalPlayerActivity) target;
                Intrinsics.f(ctx3, "this$0");
                ctx3.h.b();
                break;
            }

            case 3: {
                AppUpdateActivity ctx4 = (AppUpdateActivity) target;
                Intrinsics.f(ctx4, "this$0");
                ctx4.h.b();
                break;
            }

            case 4:
                final BackUpActivity act = (BackUpActivity) target;
                Intrinsics.f(act, "this$0");
                // From API 30 the restore path uses the system document picker; below it, a file
                // picker dialog rooted at /mnt is used.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (act.isBackup) {
                        act.launchCreateDocument();
                    } else {
                        try {
                            Intent intent = new Intent("android.intent.action.GET_CONTENT");
                            // Only files with the binary MIME type are offered.
                            intent.setType("application/octet-stream");
                            if (Build.VERSION.SDK_INT >= 29) {
                                IntentCompatHelper.configure(intent);
                            }
                            intent.addCategory("android.intent.category.OPENABLE");
                            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the chosen file can be
                            // read.
                            intent.setFlags(intent.getFlags() | 1);
                            act.permissionLauncher.a(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (act.isBackup) {
                    act.launchCreateDocument();
                } else {
                    // Clears any earlier choice so a cancelled pick leaves no stale path.
                    act.selectedPath = "";
                    q5.DialogProperties properties = new q5.DialogProperties();
                    // Limits the picker to files ending in .dev.
                    properties.d = new String[]{".dev"};
                    com.github.angads25.filepicker.view.FilePickerDialog dialog = new com.github.angads25.filepicker.view.FilePickerDialog(act, properties);
                    dialog.setTitle(act.getString(R.string.select_file));
                    properties.a = new File("/mnt");
                    properties.b = new File("/mnt");
                    properties.c = new File("/mnt");
                    dialog.g = new BackupFileSelectionListener(act);
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
                    if (attributes != null) {
                        attributes.windowAnimations = R.style.DialogAnimationBottomToTop;
                    }
                    Window window2 = dialog.getWindow();
                    if (window2 != null) {
                        // -1 is MATCH_PARENT, making the dialog fill the screen.
                        window2.setLayout(-1, -1);
                    }
                    dialog.show();
                }
                break;

            case 5: {
                MultiUserActivity ctx3 = (MultiUserActivity) target;
                Intrinsics.f(ctx3, "this$0");
                Intent intent = new Intent(ctx3, BackUpActivity.class);
                // The "restore" action tells BackUpActivity to restore rather than back up.
                intent.setAction("restore");
                ctx3.resultLauncher.a(intent);
                break;
            }

            case 6: {
                OtherAppActivity ctx4 = (OtherAppActivity) target;
                Intrinsics.f(ctx4, "this$0");
                ctx4.onBackPressed();
                break;
            }

            case 7: {
                PlayerSelectionActivity ctx5 = (PlayerSelectionActivity) target;
                Intrinsics.f(ctx5, "this$0");
                ctx5.h.b();
                break;
            }

            case 8: {
                RecordingActivity act = (RecordingActivity) target;
                Intrinsics.f(act, "this$0");
                act.resetSearch();
                break;
            }

            case 9: {
                ShowExternalPlayerListActivity ctx3 = (ShowExternalPlayerListActivity) target;
                Intrinsics.f(ctx3, "this$0");
                ctx3.h.b();
                break;
            }

            case 10: {
                WelcomeActivity ctx4 = (WelcomeActivity) target;
                Intrinsics.f(ctx4, "this$0");
                ctx4.startActivity(new Intent(ctx4, MainActivity.class));
                break;
            }

            case 11: {
                LoginFragment loginFragment = (LoginFragment) target;
                Intrinsics.f(loginFragment, "this$0");
                Context context = loginFragment.getContext();
                if (context != null) {
                    IntentHelper.sendSupportEmail(context, true);
                }
                break;
            }
            case 12: {
                StreamCategoryFragment2 frag = (StreamCategoryFragment2) target;
                Intrinsics.f(frag, "this$0");
                // Toggles the view mode and saves it so the choice survives a restart.
                boolean newState = !frag.isSmallView;
                Boolean currentValue = newState;
                frag.isSmallView = currentValue;
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("isStreamSmallView", currentValue);
                    editor.apply();
                }
                // Icon and layout manager are rebuilt after the flag changes so they follow the
                // new mode.
                frag.updateSearchIcon();
                frag.setupLayoutManager();
                break;
            }

            case 13: {
                PlayerDialogFragment dialog = (PlayerDialogFragment) target;
                Intrinsics.f(dialog, "this$0");
                dialog.u0(false, false);
                break;
            }
            case 14: {
                CategorySelectorFragment fragment = (CategorySelectorFragment) target;
                Intrinsics.f(fragment, "this$0");
                int pos = fragment.selectedIndex;
                // Index 0 wraps to the last category, so stepping back cycles round. With 5
                // categories, 0 becomes 4.
                if (pos == 0) {
                    fragment.selectedIndex = BasePlayerActivity.categoryList.size() - 1;
                } else {
                    fragment.selectedIndex = pos - 1;
                    // Keeps the index at 0 or above if it was already negative.
                    if (fragment.selectedIndex < 0) {
                        fragment.selectedIndex = 0;
                    }
                }

                fragment.updateSelection();
                break;
            }

            case 15: {
                IJKPlayerHelper helper = (IJKPlayerHelper) target;
                Intrinsics.f(helper, "this$0");
                PlayerBinding binding = helper.binding;
                if (binding != null) {
                    IJKPlayerHelper ctx = binding.playerHelper;
                    if (ctx != null) {
                        ctx.showSeekOverlay(false);
                    }
                }
                break;
            }

            case 16: {
                PersonCastInfoActivity ctx5 = (PersonCastInfoActivity) target;
                Intrinsics.f(ctx5, "this$0");
                ctx5.onBackPressed();
                break;
            }

            case 17: {
                Function1 listener = (Function1) target;
                Intrinsics.f(listener, "$listener");
                Intrinsics.e(view, "it");
                listener.invoke(view);
                break;
            }

            case 18: {
                MainActivity mainActivity = (MainActivity) target;
                Intrinsics.f(mainActivity, "this$0");
                // Resets this counter before refresh so the reload starts from zero.
                androidx.preference.a_2.v = 0;
                mainActivity.refresh();
                break;
            }

            case 19: {
                FolderListBinding binding = (FolderListBinding) target;
                Intrinsics.f(binding, "$this_apply");
                ViewUtils.setGone(binding.collapsedView, true);
                RelativeLayout layout = binding.expandedLayout;
                if (layout != null) {
                    ViewUtils.setVisible(layout, true);
                }
                break;
            }

            case 20: {
                o8.l_2 self = (o8.l_2) target;
                o8.l_2.a(self, view);
                break;
            }

            // Any code outside 0 to 20 falls here, so the target must then be this text field
            // type.
            default: {
                com.google.android.material.textfield.j_2 field = (com.google.android.material.textfield.j_2) target;
                field.u();
                break;
            }
        }
    }
}
