package app.ui2;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.velbevel.devplayer.activities.SpeedTestActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

import com.velbevel.hulkxtream.R;

import app.speedtest.DownloadTest;
import app.speedtest.SpeedTester;
import app.speedtest.UploadTest;
import app.tasks.DispatchRunnable;
import app.tasks.MixedActionRunnable;
import app.tasks.SpeedTextRunnable;

/**
 * The speed test run, on a worker thread (kind 0, the only one): waits for the tester's server
 * choice, then measures the download and the upload for 15 s each, posting the readings and the
 * needle to the screen and, after each, the chart of its readings; re-enables the start button at
 * the end.
 */
public final class SpeedTestWorker implements Runnable {
    public final int kind;
    public final Activity activity;
    public final DecimalFormat dec;

    public SpeedTestWorker(int kind, Activity activity, DecimalFormat dec) {
        this.kind = kind;
        this.activity = activity;
        this.dec = dec;
    }

    @Override
    public final void run() {
        // The cast holds only when the activity is a SpeedTestActivity; otherwise it throws
        // ClassCastException before anything is shown.
        final SpeedTestActivity activity = (SpeedTestActivity) this.activity;
        final DecimalFormat dec = this.dec;
        // The button shows the server-choice label while the tester pings the servers.
        activity.runOnUiThread(new SpeedTestRunnable(activity, 0));
        SpeedTester tester = activity.speedTester;
        try {
            // Polls every 100 ms. A null tester skips both the wait and the tests and goes
            // straight to the reset below.
            while (tester != null && !tester.finished) {
                Thread.sleep(100L);
            }
            // Without a download URL neither test runs. The upload test uses the same tester's
            // uploadUrl.
            if (tester != null && tester.downloadUrl != null) {
                // The same renderer instance is passed to both the download chart and the upload
                // chart.
                final XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
                final DownloadTest downloadTest = new DownloadTest(tester.downloadUrl, 15_000L);
                final List<Double> downloadRates = new ArrayList<>();
                downloadTest.start();
                // One reading every 200 ms while the test thread is alive. A 15 s run gives about
                // 75 readings, plus the final rate.
                while (downloadTest.isAlive()) {
                    downloadRates.add(downloadTest.currentRate);
                    moveNeedle(activity, downloadTest.currentRate);
                    activity.runOnUiThread(new MixedActionRunnable(activity, dec, downloadTest, 1));
                    Thread.sleep(200L);
                }
                activity.runOnUiThread(new SpeedTextRunnable(dec, downloadTest, activity, 2));
                // The final rate is added before the list goes to the UI thread, so the chart
                // receives the complete series.
                downloadRates.add(downloadTest.finalRate);
                activity.runOnUiThread(new ChartUpdateRunnable(downloadRates, activity, renderer, activity.findViewById(R.id.downloadChart), 0));

                final UploadTest uploadTest = new UploadTest(tester.uploadUrl, 15_000L);
                final List<Double> uploadRates = new ArrayList<>();
                uploadTest.start();
                // Same sampling as download: readings every 200 ms until the upload thread ends.
                while (uploadTest.isAlive()) {
                    final double rate = uploadTest.getCurrentRate();
                    uploadRates.add(rate);
                    moveNeedle(activity, rate);
                    activity.runOnUiThread(new SpeedTextRunnable(activity, dec, uploadTest, 1));
                    Thread.sleep(200L);
                }
                activity.runOnUiThread(new DispatchRunnable(dec, uploadTest, activity, 1));
                uploadRates.add(uploadTest.finalRate);
                activity.runOnUiThread(new ChartUpdateRunnable(uploadRates, activity, renderer, activity.findViewById(R.id.uploadChart), 0));
            }
        } catch (InterruptedException e) {
            // An interrupt ends the measuring early, but the reset below still runs.
            e.printStackTrace();
        }
        // The needle goes back to zero, the animation stops and the button offers a restart.
        moveNeedle(activity, 0.0);
        activity.runOnUiThread(() -> {
            // moveNeedle only records angles. This turn animates from the last reading back to 0.
            startNeedle(activity);
            activity.getBinding().lottieAnimationView.setVisibility(android.view.View.GONE);
        });
        activity.runOnUiThread(new SpeedTestRunnable(activity, 1));
    }

    /** The needle turns from where it stands to the angle of [rate]: 0 to 180 degrees, log scale. */
    private static void moveNeedle(SpeedTestActivity activity, double rate) {
        // The previous angle becomes the start of the next turn.
        activity.peakSpeed = activity.currentSpeed;
        // Example: rate 9 gives 60 degrees, 99 gives 120 and 999 gives 180. Higher rates cap at
        // 180, and negative rates read as 0.
        activity.currentSpeed = (float) Math.min(180.0, 60.0 * Math.log10(1.0 + Math.max(0.0, rate)));
    }

    /** Starts the 100 ms needle turn from peakSpeed to currentSpeed about its centre. */
    private static void startNeedle(SpeedTestActivity activity) {
        Animation animation = new RotateAnimation(activity.peakSpeed, activity.currentSpeed,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Linear, so the needle turns at a constant speed over the 100 ms.
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100L);
        activity.needleAnimation = animation;
        activity.getBinding().needle.startAnimation(animation);
    }
}
