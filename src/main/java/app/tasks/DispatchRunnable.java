/*
 * Turns finished speed-test or cast state into a visible update. Kind 1 shows the upload test's
 * final rate, rounded to two decimals and formatted, in the speed-test screen's upload text. Every
 * other kind registers a playback callback on the cast session's remote client and loads a media
 * item there with autoplay from the start. The three Objects are cast only inside run(), so a
 * wrong type surfaces as a ClassCastException when the task runs, not when it is built.
 */
package app.tasks;

import android.content.Context;
import android.widget.TextView;

import com.velbevel.devplayer.activities.SpeedTestActivity;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.CastMediaCallback;

import app.databinding.ActivitySpeedTestBinding;

import app.speedtest.UploadTest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance carries up to three untyped arguments and an action selector; run() casts the
 * arguments by kind, so the constructor's argument order must match the casts for that kind. (Its
 * other kind was a Room lambda, which that library runs itself.)
 */
public final class DispatchRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * For kind 1 these hold a DecimalFormat, an UploadTest and a SpeedTestActivity; for any other
     * kind they hold a MediaInfo, a CastSession and a Context.
     */
    public final Object inner_1;
    public final Object inner_2;
    public final Object inner_3;

    /**
     * kind comes last here, and nothing is checked on construction.
     */
    public DispatchRunnable(Object inner_1, Object inner_2, Object inner_3, int kind) {
        this.kind = kind;
        this.inner_1 = inner_1;
        this.inner_2 = inner_2;
        this.inner_3 = inner_3;
    }

    @Override public final void run() {
        switch (this.kind) {
            case 1:
                final DecimalFormat dec = (DecimalFormat) this.inner_1;
                final UploadTest uploadTest = (UploadTest) this.inner_2;
                final SpeedTestActivity activity = (SpeedTestActivity) this.inner_3;
                // Each check throws NullPointerException if its argument is null, before any view
                // is touched.
                Intrinsics.checkNotNullParameter(dec, "$dec");
                Intrinsics.checkNotNullParameter(uploadTest, "$uploadTest");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                StringBuilder uploadSpeedUpdate = new StringBuilder();
                // The rate is read when run() executes, not when the task was built.
                double uploadRate = uploadTest.finalRate;
                double roundedRate;
                try {
                    // Rounds half-up to two places, so 3.456 becomes 3.46; the DecimalFormat below
                    // then applies its own pattern to that value.
                    BigDecimal bd2 = new BigDecimal(uploadRate);
                    roundedRate = bd2.setScale(2, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception ignored) {
                    // NaN or infinite rates are shown as zero
                    roundedRate = 0.0d;
                }
                String formatted = dec.format(roundedRate);
                uploadSpeedUpdate.append(formatted).append(" Mbps");
                // Writing the TextView means this must run on the thread that owns the activity's
                // views.
                ActivitySpeedTestBinding binding = activity.getBinding();
                TextView uploadText = binding.uploadText;
                uploadText.setText(uploadSpeedUpdate.toString());
                return;
            default:
                MediaInfo mediaInfo = (MediaInfo) this.inner_1;
                final CastSession session = (CastSession) this.inner_2;
                Context context = (Context) this.inner_3;
                Intrinsics.checkNotNullParameter(mediaInfo, "$mediaInfo");
                Intrinsics.checkNotNullParameter(session, "$it");
                Intrinsics.checkNotNullParameter(context, "$context");
                // With a null client, both the callback and the load are skipped, and the request
                // is built but never sent.
                RemoteMediaClient client = session.getRemoteMediaClient();
                if (client != null) {
                    // The callback is registered before load, so it is already attached when the
                    // load's status updates come in.
                    CastMediaCallback callback = new CastMediaCallback(context, client);
                    client.registerCallback(callback);
                }
                MediaLoadRequestData.Builder builder = new MediaLoadRequestData.Builder();
                builder.setMediaInfo(mediaInfo);
                builder.setAutoplay(true);
                // The start position is 0 ms, so playback begins at the start of the item.
                builder.setCurrentTime(0L);
                MediaLoadRequestData loadRequest = builder.build();
                if (client != null) {
                    client.load(loadRequest);
                }
        }
    }
}
