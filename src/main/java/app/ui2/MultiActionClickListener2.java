/*
 * Serves as one click listener for seven unrelated actions picked by mode, each casting first and
 * second to the types that action expects: starting a speed test, forwarding backdrop, season,
 * category and playlist-category clicks to adapter listeners, lowering a sleep timer, and opening
 * the app's system settings page. A wrong pairing of mode and payload types fails with
 * ClassCastException at click time.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.categories.BackdropPagerAdapter;
import app.categories.CategoryListAdapter;
import app.categories.PlaylistCategoryAdapter;
import app.categories.SeasonCategoryAdapter;
import app.databinding.ActivitySpeedTestBinding;
import app.speedtest.SpeedTester;
import app.ui.AppToast;
import com.velbevel.devplayer.activities.SpeedTestActivity;
import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.hulkxtream.R;
import kotlin.jvm.internal.Ref.IntRef;

import java.text.DecimalFormat;

public final class MultiActionClickListener2 implements View.OnClickListener {

    /**
     * Values 0 to 5 select a case; every other value runs the settings branch.
     */
    public final int mode;
    public final Object first;
    public final Object second;

    public MultiActionClickListener2(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ActivitySpeedTestBinding binding = (ActivitySpeedTestBinding) first;
                SpeedTestActivity activity = (SpeedTestActivity) second;
                // Disabled before anything else so repeated taps do not start more tests; this
                // branch never re-enables it, even on failure.
                binding.startButton.setEnabled(false);
                try {
                    // The tester is created and started only once per activity and reused on later
                    // clicks.
                    if (activity.speedTester == null) {
                        SpeedTester speedTester = new SpeedTester();
                        activity.speedTester = speedTester;
                        speedTester.start();
                    }
                    // 0 is View.VISIBLE, showing the animation while the test runs.
                    activity.getBinding().lottieAnimationView.setVisibility(0);
                    // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so
                    // 5.0 formats as "5" and 12.3 as "12.3".
                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    // The worker runs off the UI thread with the activity and formatter.
                    new Thread(new SpeedTestWorker(0, activity, decimalFormat)).start();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    String msg = ex.getMessage();
                    // A failure without a message is only logged, with no toast.
                    if (msg == null || msg.length() == 0) {
                        break;
                    }
                    AppToast.Companion.create(
                            3000,
                            3,
                            activity,
                            msg
                    ).show();
                }
                break;
            }
            case 1: {
                BackdropPagerAdapter adapter = (BackdropPagerAdapter) first;
                StreamDataModel model = (StreamDataModel) second;
                adapter.getCallbacks().onItemClicked(model);
                break;
            }
            case 2: {
                SeasonCategoryAdapter adapter = (SeasonCategoryAdapter) first;
                String season = (String) second;
                // A null season is passed on as "" so the listener never receives null.
                String value = season == null ? "" : season;
                adapter.getListener().onItemSelected(value);
                break;
            }
            case 3: {
                CategoryListAdapter adapter = (CategoryListAdapter) first;
                CategoryModel model = (CategoryModel) second;
                // The selection is stored before the listener runs, and the list is redrawn last
                // so every row rebinds against the new selection.
                adapter.selectedCategory = model;
                adapter.listener.onCategorySelected(model);
                adapter.notifyDataSetChanged();
                break;
            }
            case 4: {
                PlaylistCategoryAdapter adapter = (PlaylistCategoryAdapter) first;
                CategoryModel model = (CategoryModel) second;
                PlaylistCategoryAdapter.PlaylistCategoryListener listener = adapter.getListener();
                // With no listener set the click is ignored.
                if (listener != null) {
                    listener.onCategoryClick(model);
                }
                break;
            }
            case 5: {
                IntRef sleepTime = (IntRef) first;
                TextView textView = (TextView) second;
                int i = sleepTime.element;
                // Subtracts 15 only while above 15: 30 becomes 15, 20 becomes 5, 15 stays 15.
                if (i > 15) {
                    sleepTime.element = i - 15;
                }
                String text = new StringBuilder()
                        .append(sleepTime.element)
                        .append(" Min")
                        .toString();
                if (textView != null) {
                    textView.setText(text);
                    break;
                }
                break;
            }
            default: {
                Activity context = (Activity) first;
                Dialog dialog = (Dialog) second;
                try {
                    // Opens this app's details page in system settings, identified by a "package:"
                    // URI built from the package name; request code 200 comes back to the
                    // activity's onActivityResult.
                    Intent intent = new Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS"
                    );
                    intent.setData(
                            Uri.fromParts("package", context.getPackageName(), null)
                    );
                    context.startActivityForResult(
                            intent,
                            200
                    );
                    String message = context.getString(R.string.grant_the_permission);
                    if (message != null && message.length() != 0) {
                        AppToast.Companion.create(
                                3000,
                                2,
                                context,
                                message
                        ).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs whether or not the launch failed, so the dialog always closes.
                dialog.dismiss();
                break;
            }
        }
    }
}
