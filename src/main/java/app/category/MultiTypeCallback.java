/*
 * Serves as one adapter object for many unrelated callback interfaces, from NestedScrollView
 * scrolling and activity results to jsoup node traversal, ExoPlayer decoder buffers, FLAC seeking
 * and an SQLite transaction. The constructor stores an integer type and a target object. Each
 * interface method casts the target to the class it needs and forwards the call. Only head, a and
 * f choose a branch by type; tail's two branches make the same call, and the other methods ignore
 * the type. Correct behaviour therefore depends on the creator pairing each type with a target of
 * the matching class, because a mismatch ends in a ClassCastException when the callback fires.
 */
package app.category;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.ui2.BaseBindingActivity;

import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.hulkxtream.R;
import com.velbevel.ndplayer.activities.MainActivity;
import com.google.android.exoplayer2.decoder.VideoDecoderOutputBuffer;
import com.google.android.exoplayer2.ext.av1.Gav1Decoder;
import com.google.android.exoplayer2.ext.vp9.VpxDecoder;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import app.databinding.ActivityDashboardBinding;

import h6.m1_2;

import java.util.List;
import java.util.Map;

import org.jsoup.helper.Consumer;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

import ui.AppUtils;

// One callback object for several interfaces; the type picks the behaviour.
public final class MultiTypeCallback implements NestedScrollView.c_2, androidx.activity.result.a_2, e6.b_2.a_2, h6.n0_2.e_2,
        r8.q_2.a_2, r8.g_2, com.google.android.exoplayer2.decoder.a_2.a_3,
        com.google.android.exoplayer2.extractor.a_2.d, u6.i_2, NodeVisitor {
    /**
     * The values tested in this class are 6, 7, 10 and 14; any other value takes the default
     * branch of whichever switch is reached.
     */
    public final int type;
    public final Object target;

    public MultiTypeCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // org.jsoup.select.NodeVisitor
    public final void head(org.jsoup.nodes.Node node, int i) {
        int callbackType = this.type;
        Object value = this.target;
        switch (callbackType) {
            case 14:
                Element.d((StringBuilder) value, node, i);
                return;
            default:
                Node.c((Consumer) value, node, i);
                return;
        }
    }

    @Override // org.jsoup.select.NodeVisitor
    public final void tail(org.jsoup.nodes.Node node, int i) {
        switch (this.type) {
            case 14:
                org.jsoup.select.b_2.a(this, node, i);
                return;
            default:
                org.jsoup.select.b_2.a(this, node, i);
                return;
        }
    }

    /**
     * The target must be an h6.r0_2. The result of d8.j_2.a_5.b decides which one-element array
     * comes back: one holding a q7.l_2.b_2 that wraps the format, or one holding a d8.k_2 built
     * from a(format) and the format.
     */
    public final u6.e_2[] g() {
        d8.j_2 detector = d8.j_2.a_5;
        h6.r0_2 format = (h6.r0_2) this.target;
        if (!detector.b(format)) {
            return new u6.e_2[]{new q7.l_2.b_2(format)};
        }
        return new u6.e_2[]{new d8.k_2(detector.a(format), format)};
    }

    @Override // u6.i_2
    public final u6.e_2[] e(Uri uri, Map map) {
        return g();
    }

    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.e_2.a_2) obj).e((Exception) this.target);
    }

    @Override // androidx.activity.result.a_2
    public final void c(Object obj) {
        MainActivity mainActivity = (MainActivity) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        int index = MainActivity.DEFAULT_INDEX;
        dd.l_2.f(mainActivity, "this$0");
        mainActivity.handleActivityResult();
    }

    @Override
    public final void a(Object obj) {
        int callbackType = this.type;
        Object value = this.target;
        switch (callbackType) {
            case 6:
                h6.x0 metadata = (h6.x0) value;
                m1_2.c_2 listener = (m1_2.c_2) obj;
                int ignored = h6.j0_2.l0;
                listener.D(metadata);
                return;
            case 7:
                ((m1_2.c_2) obj).b0((List) value);
                return;
            default:
                ((m1_2.c_2) obj).d((s8.r_2) value);
                return;
        }
    }

    @Override // androidx.core.widget.NestedScrollView.c_2
    public final void d(NestedScrollView nestedScrollView, int i) {
        Fragment fragment = (HomeFragment) this.target;
        int initialIndex = HomeFragment.INITIAL_INDEX;
        dd.l_2.f(fragment, "this$0");
        dd.l_2.f(nestedScrollView, "<anonymous parameter 0>");
        androidx.fragment.app.p_2 hostActivity = fragment.y();
        if (hostActivity != null && (hostActivity instanceof DashboardActivity)) {
            BaseBindingActivity activity = (DashboardActivity) hostActivity;
            if (i > 500) {
                if (AppUtils.isTablet(activity) || AppUtils.isLandscape(activity)) {
                    ((ConstraintLayout) ((ActivityDashboardBinding) activity.getBinding()).toolbarBinding.toolbarLayout).setBackgroundColor(a0.a_2.b(activity, R.color.transparent));
                } else {
                    ((ConstraintLayout) ((ActivityDashboardBinding) activity.getBinding()).toolbarBinding.toolbarLayout).setBackgroundColor(AppUtils.getPrimaryDarkColor(activity));
                }
            } else {
                ((ConstraintLayout) ((ActivityDashboardBinding) activity.getBinding()).toolbarBinding.toolbarLayout).setBackgroundColor(a0.a_2.b(activity, R.color.transparent));
                activity.applyEdgeToEdge();
            }
        }
    }

    @Override // com.google.android.exoplayer2.decoder.a_2.a_3
    public final void f(com.google.android.exoplayer2.decoder.a_2 buffer) {
        switch (this.type) {
            case 10:
                ((Gav1Decoder) this.target).l((VideoDecoderOutputBuffer) buffer);
                return;
            default:
                ((VpxDecoder) this.target).l((VideoDecoderOutputBuffer) buffer);
                return;
        }
    }

    @Override // com.google.android.exoplayer2.extractor.a_2.d
    public final long b(long j) {
        return ((FlacStreamMetadata) this.target).e(j);
    }

    @Override
    public final Object execute() {
        return ((d6.d) this.target).l();
    }

    /**
     * Opens a transaction on the target database and returns null. Nothing here marks the
     * transaction successful or ends it, so per SQLite's rules it must be paired with
     * endTransaction on the same thread.
     */
    public final Object h() {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        t5.b_2 ignored = d6.s_2.f;
        database.beginTransaction();
        return null;
    }
}
