/*
 * Dispatches one of nine click actions chosen by kind, casting the captured owner and argument to
 * the types that kind expects. Kinds 0 to 2 forward a selection to an adapter's listener. Kind 3
 * opens or plays the adapter's selected stream depending on the host screen, content type, stream
 * type and stored login type. Kind 4 reports an episode click and whether it is the selected
 * episode, and kind 5 steps a sleep timer. Kinds 6, 7 and the default run a dialog action (logout,
 * resume result, delete confirm) and dismiss the dialog, reading settings from the shared AppPrefs
 * store where needed.
 */
package app.categories;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.velbevel.devplayer.activities.CatchUpActivity;
import com.velbevel.devplayer.activities.MovieDetailActivity;
import com.velbevel.devplayer.activities.SeriesDetailActivity;
import com.velbevel.devplayer.models.StreamDataModel;

import adapters.EpisodeAdapter;
import listeners.ResumeStartListener;
import listeners.OnDeleteConfirmListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.ui.AppUtils;
import app.ui.PlayerLauncher;
import app.query.AppPrefs;
import app.model.AboutItem;

// kind selects which captured click action this instance runs
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch and thus the expected types of owner and argument; every value above 7
     * takes the delete-confirm branch.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public MultiClickListener(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object argument = this.argument;
        Object owner = this.owner;
        // Used by kinds 3 and 4: in kind 3 it is the isActive result when the preferences store is
        // missing, and in kind 4 it stays true only when the clicked episode is the selected one.
        boolean flag = true;
        switch (this.kind) {
            case 0:
                SeasonCategoryAdapter seasonCategoryAdapter = (SeasonCategoryAdapter) owner;
                String seasonName = (String) argument;
                Intrinsics.checkNotNullParameter(seasonCategoryAdapter, "this$0");
                // A null season name is sent as an empty string, so the listener never receives
                // null.
                if (seasonName == null) {
                    seasonName = "";
                }
                seasonCategoryAdapter.getListener().onItemSelected(seasonName);
                return;
            case 1:
                DialogListAdapter aboutItemAdapter = (DialogListAdapter) owner;
                AboutItem model = (AboutItem) argument;
                Intrinsics.checkNotNullParameter(aboutItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                aboutItemAdapter.getListener().onResult(model);
                return;
            case 2:
                ProfileCardAdapter profileCardAdapter = (ProfileCardAdapter) owner;
                AboutItem model2 = (AboutItem) argument;
                Intrinsics.checkNotNullParameter(profileCardAdapter, "this$0");
                Intrinsics.checkNotNullParameter(model2, "$model");
                // Only the item's key is passed on, not the whole item.
                profileCardAdapter.listener.onItemSelected(model2.key);
                return;
            case 3:
                // Here owner is the row's own stream and may be null; the action itself uses the
                // adapter's selectedStream, and a null in either ends the click with no action.
                StreamDataModel streamDataModel = (StreamDataModel) owner;
                StreamAdapter streamAdapter = (StreamAdapter) argument;
                Intrinsics.checkNotNullParameter(streamAdapter, "this$0");
                if (streamDataModel != null) {
                    Intrinsics.checkNotNullExpressionValue(view, "v");
                    StreamDataModel selectedStream = streamAdapter.selectedStream;
                    if (selectedStream != null) {
                        Context context = streamAdapter.context;
                        // Inside the movie detail screen the click swaps the shown stream and
                        // reloads its details instead of opening a new screen.
                        if (context instanceof MovieDetailActivity) {
                            MovieDetailActivity activity = (MovieDetailActivity) context;
                            activity.streamModel = selectedStream;
                            activity.loadMovieDetails();
                        } else {
                            String contentType = streamAdapter.contentType;
                            // Catch-up content opens the archive screen with only the stream id as
                            // an extra, whatever the stream type.
                            if (Intrinsics.areEqual(contentType, "tv_archive")) {
                                Intent intent = new Intent(context, CatchUpActivity.class);
                                intent.putExtra("stream_id", selectedStream.streamId);
                                context.startActivity(intent);
                            } else {
                                String streamType = selectedStream.streamType;
                                // A null stream type does nothing.
                                if (streamType != null) {
                                    String loginType = "xtream code api";
                                    String categoryId = streamAdapter.categoryId;
                                    // Dispatches on the string's hash, and each case confirms the
                                    // exact text with equals, so any other type returns with no
                                    // action; live and radio break out to direct playback below.
                                    switch (streamType.hashCode()) {
                                        case -905838985: {
                                            if (!streamType.equals("series")) {
                                                return;
                                            }
                                            // The login type stays "xtream code api" when the
                                            // store or the stored value is missing.
                                            SharedPreferences prefs = AppPrefs.prefs;
                                            if (prefs != null) {
                                                String string = prefs.getString("login_type", "xtream code api");
                                                if (string != null) {
                                                    loginType = string;
                                                }
                                            }
                                            // For "xtream code m3u" logins a series plays
                                            // directly, but only when AppUtils.canPlay passes and
                                            // isActive is true (true if unset or the store is
                                            // missing); otherwise the click is ignored. Other
                                            // login types open the series detail screen.
                                            if (Intrinsics.areEqual(loginType, "xtream code m3u")) {
                                                if (AppUtils.canPlay()) {
                                                    SharedPreferences activePrefs = AppPrefs.prefs;
                                                    if (activePrefs != null ? activePrefs.getBoolean("isActive", true) : flag) {
                                                        PlayerLauncher.launch(context, view, selectedStream, categoryId, contentType);
                                                        return;
                                                    }
                                                }
                                                return;
                                            }
                                            // The detail screen gets the content type and the
                                            // stream model as extras under "type" and "model".
                                            Intent intent = new Intent(context, SeriesDetailActivity.class);
                                            intent.putExtra("type", contentType);
                                            intent.putExtra("model", selectedStream);
                                            context.startActivity(intent);
                                            return;
                                        }
                                        case 3322092:
                                            if (!streamType.equals("live")) {
                                                return;
                                            }
                                            break;
                                        case 104087344: {
                                            if (!streamType.equals("movie")) {
                                                return;
                                            }
                                            // Same login lookup and playback gate as the series
                                            // case; logins other than m3u open the movie detail
                                            // screen instead.
                                            SharedPreferences prefs = AppPrefs.prefs;
                                            if (prefs != null) {
                                                String string = prefs.getString("login_type", "xtream code api");
                                                if (string != null) {
                                                    loginType = string;
                                                }
                                            }
                                            if (Intrinsics.areEqual(loginType, "xtream code m3u")) {
                                                if (AppUtils.canPlay()) {
                                                    SharedPreferences activePrefs = AppPrefs.prefs;
                                                    if (activePrefs != null ? activePrefs.getBoolean("isActive", true) : flag) {
                                                        PlayerLauncher.launch(context, view, selectedStream, categoryId, contentType);
                                                        return;
                                                    }
                                                }
                                                return;
                                            }
                                            Intent intent = new Intent(context, MovieDetailActivity.class);
                                            intent.putExtra("type", contentType);
                                            intent.putExtra("model", selectedStream);
                                            context.startActivity(intent);
                                            return;
                                        }
                                        case 108270587:
                                            if (!streamType.equals("radio")) {
                                                return;
                                            }
                                            break;
                                        default:
                                            return;
                                    }
                                    // live and radio streams play directly
                                    PlayerLauncher.launch(context, view, selectedStream, categoryId, contentType);
                                }
                            }
                        }
                    }
                }
                return;
            case 4:
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) owner;
                StreamDataModel model3 = (StreamDataModel) argument;
                Intrinsics.checkNotNullParameter(episodeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(model3, "$model");
                int episodeNumber = model3.episodeNum;
                // Example: selectedEpisode 3 and a click on episode 3 keep flag true; a click on
                // episode 4 sends false.
                if (episodeAdapter.selectedEpisode != episodeNumber) {
                    flag = false;
                }
                // The listener gets the clicked episode along with the adapter's category and its
                // full episode list.
                episodeAdapter.listener.onEpisodeClick(model3, episodeAdapter.category, episodeAdapter.episodes, flag);
                return;
            case 5:
                Ref.IntRef sleepTime = (Ref.IntRef) owner;
                TextView textView = (TextView) argument;
                Intrinsics.checkNotNullParameter(sleepTime, "$sleepTime");
                int minutes = sleepTime.element;
                // Adds 15 minutes while the value is under 120, so from 0 it goes 15, 30 … 120 and
                // stops; a start of 110 would reach 125.
                if (minutes < 120) {
                    sleepTime.element = minutes + 15;
                }
                // Label such as "45 Min"; a null TextView skips the display but the counter has
                // already changed.
                String label = sleepTime.element + " Min";
                if (textView != null) {
                    textView.setText(label);
                    return;
                }
                return;
            case 6:
                Context context2 = (Context) owner;
                Dialog dialog = (Dialog) argument;
                Intrinsics.checkNotNullParameter(context2, "$context");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Logout runs with the context captured when the dialog was built, before the
                // dialog is dismissed.
                AppUtils.INSTANCE.logout(context2);
                dialog.dismiss();
                return;
            case 7:
                ResumeStartListener alertCallback = (ResumeStartListener) owner;
                Dialog dialog2 = (Dialog) argument;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                // The callback may be null; result 3 is sent only when one is present, and the
                // dialog is dismissed either way.
                if (alertCallback != null) {
                    alertCallback.onResult(3);
                }
                dialog2.dismiss();
                return;
            default:
                OnDeleteConfirmListener alertBoxCallBack = (OnDeleteConfirmListener) owner;
                Dialog dialog3 = (Dialog) argument;
                Intrinsics.checkNotNullParameter(alertBoxCallBack, "$alertBoxCallBack");
                Intrinsics.checkNotNullParameter(dialog3, "$dialog");
                // Confirmation is reported before the dialog is dismissed.
                alertBoxCallBack.onConfirm();
                dialog3.dismiss();
                return;
        }
    }
}
