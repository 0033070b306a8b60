/*
 * Keeps typed references to the file player's extra control views. bind looks up six ids under the
 * given root in a fixed order and throws at the first one that is absent. It then casts each found
 * view by its position into the constructor, with the root itself becoming the FrameLayout
 * returned by getRoot.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/**
 * The file player's extra IJK controls (layout ijk_controller_bottom, included in layout player
 * as controllerBottom): top bar, lock row, rotation button and the bottom row with the
 * next-file and replay buttons.
 */
public final class ControllerBottomBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;
    @NonNull
    public final RelativeLayout rlMainTop;
    @NonNull
    public final LinearLayout llLock;
    @NonNull
    public final ImageButton btnScreenRotation;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final ImageButton btnNxtEp;
    @NonNull
    public final ImageButton btnReplay;

    /**
     * Public, so a binding can also be built from views that are already found; the caller must
     * then pass non-null views of these types.
     */
    public ControllerBottomBinding(@NonNull FrameLayout root, @NonNull RelativeLayout rlMainTop,
                                   @NonNull LinearLayout llLock, @NonNull ImageButton btnScreenRotation,
                                   @NonNull LinearLayout llBottom, @NonNull ImageButton btnNxtEp,
                                   @NonNull ImageButton btnReplay) {
        this.root = root;
        this.rlMainTop = rlMainTop;
        this.llLock = llLock;
        this.btnScreenRotation = btnScreenRotation;
        this.llBottom = llBottom;
        this.btnNxtEp = btnNxtEp;
        this.btnReplay = btnReplay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ControllerBottomBinding bind(@NonNull View rootView) {
        // The order of this array is the contract with the constructor call below: views[i] is
        // cast to the type of the i-th argument after the root, so inserting or reordering an id
        // means changing both.
        int[] ids = {R.id.rlMainTop, R.id.llLock, R.id.btnScreenRotation, R.id.llBottom,
                R.id.btnNxtEp, R.id.btnReplay};
        View[] views = new View[ids.length];
        // Fails fast on the first missing id; later ids are not checked, so the message names only
        // one.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String resourceName = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // rootView must itself be a FrameLayout, and each found view must have the expected class,
        // or a ClassCastException is thrown instead of the NullPointerException above; for
        // example, views[2] must be an ImageButton.
        return new ControllerBottomBinding((FrameLayout) rootView, (RelativeLayout) views[0],
                (LinearLayout) views[1], (ImageButton) views[2], (LinearLayout) views[3],
                (ImageButton) views[4], (ImageButton) views[5]);
    }
}
