package app.tasks;

import android.content.Context;
import android.widget.TextView;

import com.velbevel.devplayer.activities.SpeedTestActivity;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.CastSessionCallback;

import app.databinding.ActivitySpeedTestBinding;

import app.speedtest.UploadTest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Each instance carries up to three untyped arguments and an action selector; run() casts the
 * arguments by kind, so the constructor's argument order must match the casts for that kind.
 */
public final class DispatchRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object inner_1;
    public final Object inner_2;
    public final Object inner_3;

    public DispatchRunnable(Object inner_1, Object inner_2, Object inner_3, int kind) {
        this.kind = kind;
        this.inner_1 = inner_1;
        this.inner_2 = inner_2;
        this.inner_3 = inner_3;
    }

    @Override public final void run() {
        switch (this.kind) {
            case 0:
                final m1.m database = (m1.m) this.inner_1;
                final q1.e_2 query = (q1.e_2) this.inner_2;
                final m1.n_2 program = (m1.n_2) this.inner_3;
                dd.l_2.f(database, "this$0");
                dd.l_2.f(query, "$query");
                dd.l_2.f(program, "$queryInterceptorProgram");
                query.a();
                // This branch always throws a NullPointerException after query.a(); it never
                // returns normally.
                throw null;
            case 1:
                final DecimalFormat dec = (DecimalFormat) this.inner_1;
                final UploadTest uploadTest = (UploadTest) this.inner_2;
                final SpeedTestActivity activity = (SpeedTestActivity) this.inner_3;
                int i = SpeedTestActivity.IDLE;
                dd.l_2.f(dec, "$dec");
                dd.l_2.f(uploadTest, "$uploadTest");
                dd.l_2.f(activity, "this$0");
                StringBuilder uploadSpeedUpdate = new StringBuilder();
                // The upload result uses the final rate, rounded to two places before formatting,
                // e.g. 12.345 becomes 12.35 with HALF_UP.
                double uploadRate = uploadTest.finalRate;
                double roundedRate;
                try {
                    // BigDecimal(double) throws NumberFormatException for NaN or infinity, which
                    // the catch below turns into zero.
                    BigDecimal bd2 = new BigDecimal(uploadRate);
                    roundedRate = bd2.setScale(2, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception ignored) {
                    // NaN or infinite rates are shown as zero
                    roundedRate = 0.0d;
                }
                String formatted = dec.format(roundedRate);
                uploadSpeedUpdate.append(formatted).append(" Mbps");
                // This touches views, so the runnable has to be posted to the UI thread.
                ActivitySpeedTestBinding binding = activity.getBinding();
                TextView uploadText = binding.uploadText;
                uploadText.setText(uploadSpeedUpdate.toString());
                return;
            default:
                MediaInfo mediaInfo = (MediaInfo) this.inner_1;
                final CastSession session = (CastSession) this.inner_2;
                Context context = (Context) this.inner_3;
                dd.l_2.f(mediaInfo, "$mediaInfo");
                dd.l_2.f(session, "$it");
                dd.l_2.f(context, "$context");
                RemoteMediaClient client = session.getRemoteMediaClient();
                // The cast session may not have a remote client yet; in that case no callback is
                // registered and no load is sent.
                if (client != null) {
                    CastSessionCallback callback = new CastSessionCallback(context, client);
                    // The callback is registered before load(), so events from this load can reach
                    // it.
                    client.s(callback);
                }
                MediaLoadRequestData.Builder builder = new MediaLoadRequestData.Builder();
                builder.a = mediaInfo;
                // Playback starts as soon as the media loads, from position zero.
                builder.c = true;
                builder.d = 0L;
                MediaLoadRequestData loadRequest = builder.build();
                if (client != null) {
                    client.load(loadRequest);
                }
        }
    }
}
