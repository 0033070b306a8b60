/*
 * Runs one of several speed-test, player or WebView actions chosen by kind. Kind 1 swings the
 * needle and shows the live upload rate, and kind 2 shows the download test's final rate rounded
 * half-up to two decimals. Kind 5 reports a DRM session error to a listener, tagged with the
 * window index and media period id held by an EventDispatcher. Any other kind calls a JavaScript
 * function in a WebView. Because the WebView path is the default, kinds 3 and 4 and any unknown
 * kind also cast inner_1 to WebView.
 */
package app.tasks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.TextView;

import com.velbevel.devplayer.activities.SpeedTestActivity;

import app.databinding.ActivitySpeedTestBinding;

import app.speedtest.DownloadTest;
import app.speedtest.UploadTest;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same dispatch scheme as the other task runnables; the argument order differs per kind, so check
 * the casts before building one. (Its other kinds were Room and ExoPlayer media-source lambdas,
 * which those libraries run themselves.)
 */
public final class SpeedTextRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * Kind 1 expects a SpeedTestActivity, a DecimalFormat and an UploadTest. Kind 2 expects a
     * DecimalFormat, a DownloadTest and a SpeedTestActivity. Kind 5 expects an EventDispatcher, a
     * DrmSessionEventListener and an Exception. Any other kind expects a WebView, a String and a
     * List.
     */
    public final Object inner_1;
    public final Object inner_2;
    public final Object inner_3;

    /**
     * The fields are stored as given; null and type checks happen only in run().
     */
    public SpeedTextRunnable(Object inner_1, Object inner_2, Object inner_3, int kind) {
        this.kind = kind;
        this.inner_1 = inner_1;
        this.inner_2 = inner_2;
        this.inner_3 = inner_3;
    }

    @Override public final void run() {
        switch (this.kind) {
            case 1:
                final SpeedTestActivity activity = (SpeedTestActivity) this.inner_1;
                final DecimalFormat dec = (DecimalFormat) this.inner_2;
                final UploadTest uploadTest = (UploadTest) this.inner_3;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dec, "$dec");
                Intrinsics.checkNotNullParameter(uploadTest, "$uploadTest");
                // This is the same needle rotation as the download path: from peakSpeed to
                // currentSpeed degrees around the view's centre over 100 ms, replacing
                // activity.needleAnimation.
                activity.needleAnimation = new RotateAnimation(
                        activity.peakSpeed,
                        activity.currentSpeed,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f
                );
                Animation animation = activity.needleAnimation;
                if (animation != null) {
                    animation.setInterpolator(new LinearInterpolator());
                }
                Animation animation_2 = activity.needleAnimation;
                if (animation_2 != null) {
                    animation_2.setDuration(100L);
                }
                ActivitySpeedTestBinding binding = activity.getBinding();
                View needle = binding.needle;
                Animation animation_3 = activity.needleAnimation;
                needle.startAnimation(animation_3);
                // The live rate comes from getCurrentRate() and is formatted without prior
                // rounding, so dec alone decides the digits shown.
                String uploadSpeedUpdate = dec.format(uploadTest.getCurrentRate()) + " Mbps";
                ActivitySpeedTestBinding binding_2 = activity.getBinding();
                TextView uploadText = binding_2.uploadText;
                uploadText.setText(uploadSpeedUpdate);
                return;
            case 2:
                final DecimalFormat dec_2 = (DecimalFormat) this.inner_1;
                final DownloadTest downloadTest = (DownloadTest) this.inner_2;
                final SpeedTestActivity activity_2 = (SpeedTestActivity) this.inner_3;
                Intrinsics.checkNotNullParameter(dec_2, "$dec");
                Intrinsics.checkNotNullParameter(downloadTest, "$downloadTest");
                Intrinsics.checkNotNullParameter(activity_2, "this$0");
                StringBuilder downloadSpeedUpdate = new StringBuilder();
                // finalRate is read at run time; a NaN or infinite value makes the BigDecimal
                // constructor throw, which lands in the catch below.
                double downloadRate = downloadTest.finalRate;
                double roundedRate;
                try {
                    BigDecimal bd = new BigDecimal(downloadRate);
                    // Rounds half-up to two places, so 7.896 becomes 7.90 before dec formats it.
                    roundedRate = bd.setScale(2, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception ignored) {
                    // NaN or infinite rates are shown as zero
                    roundedRate = 0.0d;
                }
                String formatted = dec_2.format(roundedRate);
                downloadSpeedUpdate.append(formatted).append(" Mbps");
                // Touching the TextView requires running on the thread that owns the activity's
                // views.
                ActivitySpeedTestBinding binding_3 = activity_2.getBinding();
                TextView downloadText = binding_3.downloadText;
                downloadText.setText(downloadSpeedUpdate.toString());
                return;
            case 5:
                final DrmSessionEventListener.EventDispatcher eventTarget = (DrmSessionEventListener.EventDispatcher) this.inner_1;
                final DrmSessionEventListener dispatcher = (DrmSessionEventListener) this.inner_2;
                final Exception error_2 = (Exception) this.inner_3;
                // There are no null checks on this path, so a null dispatcher or eventTarget
                // throws NullPointerException at this call.
                dispatcher.onDrmSessionManagerError(
                        eventTarget.windowIndex,
                        eventTarget.mediaPeriodId,
                        error_2
                );
                return;
            default:
                final WebView webView = (WebView) this.inner_1;
                final String function = (String) this.inner_2;
                final List stringArgs = (List) this.inner_3;
                Intrinsics.checkNotNullParameter(webView, "$this_invoke");
                Intrinsics.checkNotNullParameter(function, "$function");
                Intrinsics.checkNotNullParameter(stringArgs, "$stringArgs");
                // The arguments are joined with commas and inserted raw, so each must already be a
                // JavaScript literal; for example, function play with ["1", "'a'"] loads
                // javascript:play(1,'a'), and an empty list gives javascript:play().
                webView.loadUrl(
                        "javascript:" + function + "(" + CollectionsKt.joinToString(stringArgs, ",", "", "", -1, "...", null) + ")"
                );
        }
    }
}
