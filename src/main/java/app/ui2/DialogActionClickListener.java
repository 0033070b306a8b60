/*
 * Handles clicks for several screens through one listener, choosing the action by the integer kind
 * fixed at construction. Each case casts owner and payload to the types it expects. The adapter
 * cases hand the captured model to that adapter's callback. The settings case checks and saves the
 * user agent. The dialog cases run a rating action or an optional callback and then dismiss the
 * captured dialog.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import app.categories.BackdropPagerAdapter;
import app.categories.CategoryAdapter;
import app.categories.EpisodeSeasonAdapter;
import app.categories.ProfileCardAdapter;
import app.categories.SeriesAdapter;
import com.velbevel.databinding.ActivitySettingBinding;
import app.query.AppPrefs;
import app.ui.AppToast;
import app.ui.AppUtils;

import com.velbevel.devplayer.activities.AppActivity;
import com.velbevel.devplayer.activities.SettingActivity;
import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.hulkxtream.R;

import listeners.ResumeStartListener;
import kotlin.jvm.internal.Intrinsics;
import app.callbacks.DialogCallback;
import app.helpers.MessageHelper;
import app.model.AboutItem;

/** Shared click listener; {@code kind} selects the action, {@code owner} and {@code payload} are its captured values. */
public final class DialogActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DialogActionClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        // The casts in each case are the precondition for the kind: a listener built with kind 1
        // but a CategoryAdapter as owner fails with ClassCastException on the first click, not at
        // construction.
        switch (kind) {
            case 0:
                SettingActivity settingActivity = (SettingActivity) owner;
                ActivitySettingBinding settingsFormBinding = (ActivitySettingBinding) payload;
                // These checks throw at once if the captured activity or binding is null, before
                // any view is touched.
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                Intrinsics.checkNotNullParameter(settingsFormBinding, "$this_apply");
                // The keyboard is hidden before validation, so it closes even when the empty-field
                // error below stops the save.
                AppUtils.INSTANCE.hideKeyboard(settingActivity, view);
                EditText editText = settingsFormBinding.editTextUserAgent;
                String userAgent = editText.getText().toString();
                // Only a zero-length entry is rejected; a single space has length 1 and is saved
                // as the user agent.
                if (userAgent.length() == 0) {
                    editText.setError(settingActivity.getString(R.string.required));
                    editText.requestFocus();
                    return;
                } else {
                    // With no editor the value is not stored, yet the confirmation message below
                    // is still shown.
                    SharedPreferences.Editor editor = AppPrefs.editor;
                    if (editor != null) {
                        editor.putString("userAgent", userAgent);
                        editor.apply();
                    }
                    String string = settingActivity.getString(R.string.Refreshed);
                    // The message is skipped when the resource text is null or empty, so the user
                    // sees nothing in that case.
                    if (string == null || string.length() == 0) {
                        return;
                    }
                    int constantsFlag = AppToast.DEFAULT_FLAG;
                    AppActivity appActivity = AppActivity.instance;
                    MessageHelper.showMessage(3000, 1, string);
                    return;
                }
            case 1:
                BackdropPagerAdapter backdropPagerAdapter = (BackdropPagerAdapter) owner;
                StreamDataModel streamDataModel = (StreamDataModel) payload;
                Intrinsics.checkNotNullParameter(backdropPagerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(streamDataModel, "$model");
                // The model captured for this row is passed through unchanged, so the callback
                // receives the row that was bound, not one looked up at click time.
                backdropPagerAdapter.getCallbacks().onPlaylistClicked(streamDataModel);
                return;
            case 2:
                SeriesAdapter seriesAdapter = (SeriesAdapter) owner;
                AboutItem aboutItem = (AboutItem) payload;
                Intrinsics.checkNotNullParameter(seriesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(aboutItem, "$model");
                seriesAdapter.callback.onItemClick(aboutItem);
                return;
            case 3:
                EpisodeSeasonAdapter episodeSeasonAdapter = (EpisodeSeasonAdapter) owner;
                EpisodeSeasonModel episodeSeasonModel = (EpisodeSeasonModel) payload;
                Intrinsics.checkNotNullParameter(episodeSeasonAdapter, "this$0");
                Intrinsics.checkNotNullParameter(episodeSeasonModel, "$model");
                // Like the other adapter cases, this only forwards; any navigation happens in the
                // adapter's callback.
                episodeSeasonAdapter.getCallBack().onEpisodeClick(episodeSeasonModel);
                return;
            case 4:
                CategoryAdapter categoryAdapter = (CategoryAdapter) owner;
                CategoryModel categoryModel = (CategoryModel) payload;
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryModel, "$model");
                categoryAdapter.getCallback().onCategoryClicked(categoryModel);
                return;
            case 5:
                ProfileCardAdapter profileCardAdapter = (ProfileCardAdapter) owner;
                AboutItem aboutItem2 = (AboutItem) payload;
                Intrinsics.checkNotNullParameter(profileCardAdapter, "this$0");
                Intrinsics.checkNotNullParameter(aboutItem2, "$model");
                // Only the key of the item is passed on, not the item itself.
                profileCardAdapter.listener.onItemSelected(aboutItem2.key);
                return;
            // The rating screen is started before the dialog is dismissed, using the captured
            // context rather than the clicked view.
            case 7:
                Context context = (Context) owner;
                Dialog dialog = (Dialog) payload;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                AppUtils.INSTANCE.rateApp(context);
                dialog.dismiss();
                return;
            case 8:
                // Unlike the other cases, owner is not checked for null here: a missing callback
                // is allowed and only the dismissal runs.
                ResumeStartListener choiceCallback = (ResumeStartListener) owner;
                Dialog dialog2 = (Dialog) payload;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                if (choiceCallback != null) {
                    choiceCallback.onResult(2);
                }
                dialog2.dismiss();
                return;
            // Reached by kind 6, by any kind above 8 and by negative kinds; all of these need a
            // DialogCallback (or null) as owner and a Dialog as payload.
            default:
                DialogCallback dialogCallback = (DialogCallback) owner;
                Dialog dialog3 = (Dialog) payload;
                Intrinsics.checkNotNullParameter(dialog3, "$dialog");
                if (dialogCallback != null) {
                    dialogCallback.onComplete();
                }
                dialog3.dismiss();
                return;
        }
    }
}
