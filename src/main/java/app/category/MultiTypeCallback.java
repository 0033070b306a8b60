package app.category;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui2.BaseBindingActivity;

import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.hulkxtream.R;
import com.velbevel.ndplayer.activities.MainActivity;

import app.databinding.DashboardBinding;

import kotlin.jvm.internal.Intrinsics;

import app.ui.AppUtils;

// One callback object for several interfaces; the type picks the behaviour. (Its other interfaces
// were library callbacks - extractors, decoders, player events, jsoup - which the libraries serve
// themselves.)
public final class MultiTypeCallback implements NestedScrollView.OnScrollChangeListener, ActivityResultCallback {
    /**
     * Only some methods read type; each cast of target assumes the object matches the interface
     * being called.
     */
    public final int type;
    public final Object target;

    public MultiTypeCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        MainActivity mainActivity = (MainActivity) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.handleActivityResult();
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int i, int oldScrollX, int oldScrollY) {
        Fragment fragment = (HomeFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(nestedScrollView, "<anonymous parameter 0>");
        FragmentActivity hostActivity = fragment.getActivity();
        if (hostActivity != null && (hostActivity instanceof DashboardActivity)) {
            BaseBindingActivity activity = (DashboardActivity) hostActivity;
            // Past a scroll offset of 500 the toolbar is opaque on phones in portrait and stays
            // transparent on tablets or in landscape.
            if (i > 500) {
                if (AppUtils.INSTANCE.isTablet(activity) || AppUtils.INSTANCE.isLandscape(activity)) {
                    ((ConstraintLayout) ((DashboardBinding) activity.getBinding()).toolbarBinding.toolbarLayout).setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                } else {
                    ((ConstraintLayout) ((DashboardBinding) activity.getBinding()).toolbarBinding.toolbarLayout).setBackgroundColor(AppUtils.INSTANCE.getPrimaryDarkColor(activity));
                }
            } else {
                ((ConstraintLayout) ((DashboardBinding) activity.getBinding()).toolbarBinding.toolbarLayout).setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                // Edge-to-edge is reapplied only near the top, where the toolbar turns transparent
                // again.
                activity.applyEdgeToEdge();
            }
        }
    }
}
