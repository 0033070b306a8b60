/*
 * Fills the update screen's title, message and main button from the result of one update check.
 * Each instance holds the activity, the flag and the version, and run() applies them, so the whole
 * change can be posted to the UI thread as one step.
 */
package app.ui2;

import android.widget.Button;

import com.velbevel.devplayer.activities.AppUpdateActivity;
import com.velbevel.hulkxtream.R;

import databinding.ActivityAppUpdateBinding;
import kotlin.text.StringsKt;

public final class AppUpdateRunnable implements Runnable {
    public final AppUpdateActivity activity;
    public final boolean updateAvailable;
    public final String version;

    public AppUpdateRunnable(final AppUpdateActivity activity, final boolean updateAvailable, final String version) {
        this.activity = activity;
        this.updateAvailable = updateAvailable;
        this.version = version;
    }

    @Override
    public final void run() {
        final AppUpdateActivity activity = this.activity;
        final String version = this.version;
        // Stores the flag on the activity as its checkingUpdate state and branches on it, so the
        // activity's state matches the texts chosen below.
        if (activity.checkingUpdate = updateAvailable) {
            // Title example: version "2.1" gives "V2.1 " followed by the update_message string.
            final String s = "V" + version + " " + activity.getString(R.string.update_message);
            activity.getBinding().titleText.setText(s);
            final ActivityAppUpdateBinding binding = activity.getBinding();
            final String string = activity.getString(R.string.new_update_available);
            binding.messageText.setText(string);
            ((Button) activity.getBinding().includeButton.positiveButton).setText(activity.getString(R.string.update));
        }
        else {
            final String string = activity.getString(R.string.no_update_message);
            // Each "vv" in the up-to-date string becomes "v" plus the version, matched
            // case-sensitively because ignoreCase is false; with version "2.1", "vv" turns into
            // "v2.1".
            final String s = StringsKt.replace(string, "vv", "v".concat(version), false);
            activity.getBinding().titleText.setText(s);
            final ActivityAppUpdateBinding binding = activity.getBinding();
            final String string1 = activity.getString(R.string.you_are_up_to_date);
            binding.messageText.setText(string1);
            ((Button) activity.getBinding().includeButton.positiveButton).setText(activity.getString(R.string.check_update));
        }
    }
}
