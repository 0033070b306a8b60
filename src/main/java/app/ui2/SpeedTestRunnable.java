/*
 * Updates the speed test start button, chosen by id. Id 0 changes the label to the ping-based
 * text; any other id re-enables the button and sets the restart label.
 */
package app.ui2;

import com.velbevel.devplayer.activities.SpeedTestActivity;
import com.velbevel.hulkxtream.R;

import app.databinding.ActivitySpeedTestBinding;

public final class SpeedTestRunnable implements Runnable {
    public final int id;
    public final SpeedTestActivity activity;

    public SpeedTestRunnable(final SpeedTestActivity activity, final int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final int id = this.id;
        final SpeedTestActivity activity = this.activity;
        switch (id) {
            case 0: {
                final ActivitySpeedTestBinding binding = activity.getBinding();
                final String string = activity.getResources().getString(R.string.ping_based);
                // Case 0 changes only the label and leaves the button's enabled state as it was.
                binding.startButton.setText(string);
                return;
            }
            default: {
                // Enabling comes before relabelling, and both happen in one run, so the button
                // appears enabled with its new text together.
                activity.getBinding().startButton.setEnabled(true);
                final ActivitySpeedTestBinding binding = activity.getBinding();
                final String string = activity.getResources().getString(R.string.restart_test);
                binding.startButton.setText(string);
                return;
            }
        }
    }
}
