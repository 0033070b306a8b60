/*
 * Runs one of three UI or cast actions chosen by kind. Kind 1 swings the speed-test needle and
 * shows the live download rate, kind 2 filters a stream list from search text, and kind 3 loads a
 * media item on a cast client with autoplay from the start. Kinds other than 1, 2 and 3 match no
 * case, so run() returns without doing anything.
 */
package app.tasks;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.velbevel.devplayer.activities.SpeedTestActivity;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.CastMediaCallback;

import app.category.StreamCategoryFragment;

import app.databinding.ActivitySpeedTestBinding;

import app.speedtest.DownloadTest;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Bundles several unrelated actions behind one Runnable; kind picks the action and fixes the types
 * expected in inner_1..inner_3. (Its other kinds were Room, ExoPlayer and Retrofit lambdas, which
 * those libraries run themselves.)
 */
public final class MixedActionRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * Kind 1 expects a SpeedTestActivity, a DecimalFormat and a DownloadTest. Kind 2 expects a
     * StreamCategoryFragment, a String and a CharSequence. Kind 3 expects a RemoteMediaClient, a
     * MediaInfo and a Context.
     */
    public final Object inner_1;
    public final Object inner_2;
    public final Object inner_3;

    public MixedActionRunnable(Object inner_1, Object inner_2, Object inner_3, int kind) {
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
                final DownloadTest downloadTest = (DownloadTest) this.inner_3;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dec, "$dec");
                Intrinsics.checkNotNullParameter(downloadTest, "$downloadTest");
                // Builds a fresh rotation on each run, from peakSpeed to currentSpeed in degrees,
                // pivoting on the view's centre; for example, 30 and 90 turn the needle 60 degrees
                // clockwise. The new animation replaces whatever activity.needleAnimation held.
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
                    // The needle covers the whole from-to span in 100 ms.
                    animation_2.setDuration(100L);
                }
                ActivitySpeedTestBinding binding = activity.getBinding();
                View needle = binding.needle;
                Animation animation_3 = activity.needleAnimation;
                // startAnimation replaces any animation still set on the needle.
                needle.startAnimation(animation_3);
                // The live rate is formatted directly by dec, without the two-place BigDecimal
                // rounding that the final-rate paths in this package apply first.
                String downloadSpeedUpdate = dec.format(downloadTest.currentRate) + " Mbps";
                ActivitySpeedTestBinding binding_2 = activity.getBinding();
                TextView downloadText = binding_2.downloadText;
                downloadText.setText(downloadSpeedUpdate);
                return;
            case 2:
                final StreamCategoryFragment fragment = (StreamCategoryFragment) this.inner_1;
                final String text = (String) this.inner_2;
                final CharSequence s = (CharSequence) this.inner_3;
                // Each check throws NullPointerException on a null argument.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(text, "$text");
                Intrinsics.checkNotNullParameter(s, "$s");
                // Filtering is skipped for lists of 5000 or more streams, and also when the text
                // is blank.
                if (fragment.allStreams.size() < 5000 && !StringsKt.isBlank(text)) {
                    // The blank test looks at text, but the filter receives s.toString(); the
                    // caller supplies the two separately.
                    StreamCategoryFragment.filterStreams(fragment, s.toString());
                }
                return;
            case 3:
                // The client is not null-checked on entry; a null client is tolerated and skips
                // both the registration and the load.
                final RemoteMediaClient client = (RemoteMediaClient) this.inner_1;
                final MediaInfo mediaInfo = (MediaInfo) this.inner_2;
                Context context = (Context) this.inner_3;
                Intrinsics.checkNotNullParameter(mediaInfo, "$mediaInfo");
                Intrinsics.checkNotNullParameter(context, "$context");
                if (client != null) {
                    // The callback is attached before load, so it is in place when the load
                    // reports back.
                    CastMediaCallback callback = new CastMediaCallback(context, client);
                    client.registerCallback(callback);
                }
                MediaLoadRequestData.Builder builder = new MediaLoadRequestData.Builder();
                builder.setMediaInfo(mediaInfo);
                builder.setAutoplay(true);
                // Playback starts at 0 ms with autoplay on.
                builder.setCurrentTime(0L);
                MediaLoadRequestData loadRequest = builder.build();
                if (client != null) {
                    client.load(loadRequest);
                }
                return;
        }
    }
}
