/*
 * One click handler serves many screens. The constructor stores a kind number and a target object,
 * and onClick casts the target to the class that kind expects and runs that screen's action. Kind
 * and target must match, or the cast throws ClassCastException. A kind with no branch does
 * nothing. Several kinds read and write settings through the static AppPrefs preferences and
 * editor, and they fall back to defaults when those are null.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.category.StreamCategoryFragment;
import databinding.PlayerViews;
import app.query.AppPrefs;
import app.ui.AppUtils;
import app.ui.IntentHelper;
import app.ui.folders.FoldersFragment;
import app.views.ViewUtils;
import com.velbevel.devplayer.activities.AboutActivity;
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;
import com.velbevel.devplayer.activities.AppUpdateActivity;
import com.velbevel.devplayer.activities.BackUpActivity;
import com.velbevel.devplayer.activities.EnterActivity;
import com.velbevel.devplayer.activities.MultiUserActivity;
import com.velbevel.devplayer.activities.OtherAppActivity;
import com.velbevel.devplayer.activities.SeriesDetailActivity;
import com.velbevel.devplayer.activities.SettingActivity;
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;
import com.velbevel.devplayer.activities.WelcomeActivity;
import com.velbevel.devplayer.players.exo.ExoPlayerController;
import com.velbevel.hulkxtream.R;
import dialog.ConfirmDialog;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 to 12 have an action.
     */
    public final int kind;
    /**
     * The screen, fragment, controller or dialog that the chosen branch acts on; its runtime class
     * must be the one that branch casts to.
     */
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        // Kinds 13 and up were the player and text-field libraries' own click lambdas, which the
        // libraries run themselves.
        switch (kind) {
            case 0: {
                AboutActivity about = (AboutActivity) target;
                about.openLink("youtube");
                break;
            }
            case 1: {
                Context activity = (AddedExternalPlayerActivity) target;
                activity.startActivity(new Intent(activity, ShowExternalPlayerListActivity.class));
                break;
            }
            case 2: {
                // Goes through the back dispatcher, so any enabled back callbacks run before the
                // default back behaviour.
                ComponentActivity act = (AppUpdateActivity) target;
                act.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 3: {
                // Same back path as kind 2, for the backup screen.
                ComponentActivity backup = (BackUpActivity) target;
                backup.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 4: {
                Context multi = (MultiUserActivity) target;
                multi.startActivity(new Intent(multi, EnterActivity.class));
                break;
            }
            case 5: {
                OtherAppActivity other = (OtherAppActivity) target;
                IntentHelper.INSTANCE.openUrl(other, other.appUrl);
                break;
            }
            case 6: {
                SeriesDetailActivity seriesDetail = (SeriesDetailActivity) target;
                SharedPreferences preferences = AppPrefs.preferences;
                // AppPrefs may not be set up yet; 1 is then used, the same value as the stored
                // default.
                int viewType;
                if (preferences != null) {
                    viewType = preferences.getInt("seriesItemViewType", 1);
                } else {
                    viewType = 1;
                }
                // Cycles 1 -> 2 -> 3 (only where AppUtils allows it) -> 1
                int nextViewType = viewType != 1 ? viewType != 2 || !AppUtils.INSTANCE.isTablet(seriesDetail) ? 1 : 3 : 2;
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putInt("seriesItemViewType", nextViewType);
                    editor.apply();
                }
                // Reads back the value just written instead of reusing nextViewType. apply updates
                // the in-memory preferences at once, so this equals nextViewType unless the editor
                // was null, in which case the old value's icon is shown.
                SharedPreferences savedPreferences = AppPrefs.preferences;
                int savedViewType;
                if (savedPreferences != null) {
                    savedViewType = savedPreferences.getInt("seriesItemViewType", 1);
                } else {
                    savedViewType = 1;
                }
                // Picks the icon for the current mode: 1 shows ic_grid_epg, 3 shows ic_list_view,
                // and 2 or any other value shows ic_grid_view.
                int iconId = savedViewType != 1
                        ? savedViewType != 2 && savedViewType == 3 ? R.drawable.ic_list_view : R.drawable.ic_grid_view
                        : R.drawable.ic_grid_epg;
                Drawable drawable = ContextCompat.getDrawable(seriesDetail, iconId);
                ImageView viewTypeIcon = seriesDetail.getBinding().ivViewType;
                if (viewTypeIcon != null) {
                    viewTypeIcon.setImageDrawable(drawable);
                }
                // Runs after the new view type is stored, so the episode refresh follows the saved
                // setting.
                seriesDetail.refreshEpisodes();
                break;
            }
            case 7: {
                // Calls onBackPressed directly rather than going through the dispatcher that kinds
                // 2 and 3 use.
                ComponentActivity settingActivity = (SettingActivity) target;
                settingActivity.onBackPressed();
                break;
            }
            case 8: {
                Context welcome = (WelcomeActivity) target;
                welcome.startActivity(new Intent(welcome, EnterActivity.class));
                break;
            }
            case 9: {
                Fragment fragment = (StreamCategoryFragment) target;
                // getActivity is null when the fragment is detached, and the click then does
                // nothing.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 10: {
                ExoPlayerController controller = (ExoPlayerController) target;
                // exoAspectRatio stores an index into getResizeModes(), not the resize mode
                // itself.
                SharedPreferences preferences = AppPrefs.preferences;
                int current;
                if (preferences != null) {
                    current = preferences.getInt("exoAspectRatio", 1);
                } else {
                    current = 1;
                }
                int[] modes = controller.getResizeModes();
                int next = 0;
                // Advances the index and wraps to 0 after the last entry. With 5 modes, a stored 4
                // gives 0 and a stored 1 gives 2.
                if (current != modes.length - 1) {
                    next = current + 1;
                }
                int mode = modes[next];
                PlayerViews binding = controller.getPlayerViews();
                // With no player views, nothing changes and the stored index is not advanced.
                if (binding != null) {
                    binding.view.setResizeMode(mode);
                    int textId;
                    // Maps ExoPlayer resize-mode constants to labels: 0 is fit, 1 fixed width, 2
                    // fixed height, 3 fill and 4 zoom. Any other value falls back to the fit
                    // label.
                    if (mode != 0) {
                        if (mode == 1) {
                            textId = R.string.exo_fixed_width;
                        } else if (mode == 2) {
                            textId = R.string.exo_fixed_height;
                        } else if (mode == 3) {
                            textId = R.string.exo_fill;
                        } else if (mode == 4) {
                            textId = R.string.exo_zoom;
                        } else {
                            textId = R.string.exo_fit;
                        }
                    } else {
                        textId = R.string.exo_fit;
                    }
                    Context context = controller.getActivity();
                    String string = context.getResources().getString(textId);
                    TextView aspectRatioText = binding.tvAspectRatio;
                    aspectRatioText.setText(string);
                    SharedPreferences.Editor editor = AppPrefs.editor;
                    if (editor != null) {
                        editor.putInt("exoAspectRatio", next);
                        editor.apply();
                    }
                    // Shows the label, drops pending handler messages tagged with hideToken, then
                    // hides the label again 3 seconds later.
                    ViewUtils.showView(aspectRatioText, true);
                    Integer hideToken = controller.hideToken;
                    Handler handler = controller.getHandler();
                    handler.removeCallbacksAndMessages(hideToken);
                    handler.postDelayed(() -> ViewUtils.hideView(aspectRatioText, true), 3000L);
                }
                break;
            }
            case 11: {
                ConfirmDialog dialog = (ConfirmDialog) target;
                // Clears the view model's data before notifying the listener, then dismisses; the
                // dialog closes even when no listener is set.
                dialog.getViewModel().clearData();
                ConfirmDialog.Listener listener = dialog.listener;
                if (listener != null) {
                    listener.onConfirmed();
                }
                Dialog shownDialog = dialog.getDialog();
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                break;
            }
            case 12: {
                Fragment folders = (FoldersFragment) target;
                // Skipped when the fragment is not attached to an activity.
                ComponentActivity activity = folders.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
        }
    }
}
