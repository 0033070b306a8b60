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

import app.category.StreamCategoryFragment2;

import app.databinding.ActivitySpeedTestBinding;

import app.speedtest.DownloadTest;

import h6.a1_2;

import ie.a0_2;
import ie.h_2$a_2$a;

import java.io.IOException;
import java.text.DecimalFormat;

import q7.v_2;

import qa.m0_2;

/**
 * Bundles several unrelated actions behind one Runnable; kind picks the action and fixes the types
 * expected in inner_1..inner_3.
 */
public final class MixedActionRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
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
            case 0:
                final m1.m database = (m1.m) this.inner_1;
                final q1.e_2 query = (q1.e_2) this.inner_2;
                final m1.n_2 program = (m1.n_2) this.inner_3;
                dd.l_2.f(database, "this$0");
                dd.l_2.f(query, "$query");
                dd.l_2.f(program, "$queryInterceptorProgram");
                query.a();
                // This branch always ends by throwing a NullPointerException.
                throw null;
            case 1:
                final SpeedTestActivity activity = (SpeedTestActivity) this.inner_1;
                final DecimalFormat dec = (DecimalFormat) this.inner_2;
                final DownloadTest downloadTest = (DownloadTest) this.inner_3;
                int i  = SpeedTestActivity.IDLE;
                dd.l_2.f(activity, "this$0");
                dd.l_2.f(dec, "$dec");
                dd.l_2.f(downloadTest, "$downloadTest");
                // The needle turns from peakSpeed to currentSpeed about its own center; a new
                // animation replaces the previous one on each update.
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
                    // The 100 ms duration keeps frequent updates from stacking up visually; a
                    // longer one would lag behind the readings.
                    animation_2.setDuration(100L);
                }
                ActivitySpeedTestBinding binding = activity.getBinding();
                View needle = binding.needle;
                Animation animation_3 = activity.needleAnimation;
                needle.startAnimation(animation_3);
                // The live download reading is formatted without rounding, unlike the final
                // result, which is rounded first.
                String downloadSpeedUpdate = dec.format(downloadTest.currentRate) + " Mbps";
                ActivitySpeedTestBinding binding_2 = activity.getBinding();
                TextView downloadText = binding_2.downloadText;
                downloadText.setText(downloadSpeedUpdate);
                return;
            case 2:
                final StreamCategoryFragment2 fragment = (StreamCategoryFragment2) this.inner_1;
                final String text = (String) this.inner_2;
                final CharSequence s = (CharSequence) this.inner_3;
                dd.l_2.f(fragment, "this$0");
                dd.l_2.f(text, "$text");
                dd.l_2.f(s, "$s");
                // Filtering is skipped for lists of 5000 or more streams, and also when
                // kd.l_2.g(text) returns true.
                if (fragment.allStreams.size() < 5000 && !kd.l_2.g(text)) {
                    StreamCategoryFragment2.filterStreams(fragment, s.toString());
                }
                return;
            case 3:
                // The client here may be null; the media is then built but never loaded.
                final RemoteMediaClient client = (RemoteMediaClient) this.inner_1;
                final MediaInfo mediaInfo = (MediaInfo) this.inner_2;
                Context context = (Context) this.inner_3;
                dd.l_2.f(mediaInfo, "$mediaInfo");
                dd.l_2.f(context, "$context");
                // The callback is added before load() so it sees events from this request.
                if (client != null) {
                    CastMediaCallback callback = new CastMediaCallback(context, client);
                    client.s(callback);
                }
                MediaLoadRequestData.Builder builder = new MediaLoadRequestData.Builder();
                builder.a = mediaInfo;
                // Autoplay from position 0.
                builder.c = true;
                builder.d = 0L;
                MediaLoadRequestData loadRequest = builder.build();
                if (client != null) {
                    client.load(loadRequest);
                }
                return;
            case 4:
                final a1_2 owner = (a1_2) this.inner_1;
                final m0_2.a_2 entry = (m0_2.a_2) this.inner_2;
                final v_2.b_2 periodId = (v_2.b_2) this.inner_3;
                owner.c.S(
                        entry.d(),
                        periodId
                );
                return;
            case 5:
                ((r7.b_2.a_2) this.inner_1).getClass();
                int k = r7.b_2.k;
                throw null;
            default:
                final h_2$a_2$a wrapper = (h_2$a_2$a) this.inner_1;
                final ie.d responseCallback = (ie.d) this.inner_2;
                final a0_2 response = (a0_2) this.inner_3;
                ie.h_2.a_2 call = wrapper.this$0;
                // Cancellation is checked when this runs, not when the response arrived, so a call
                // canceled in between gets an IOException("Canceled") in place of the response.
                if (call.b.a()) {
                    responseCallback.b(call, new IOException("Canceled"));
                } else {
                    responseCallback.a(call, response);
                }
        }
    }
}
