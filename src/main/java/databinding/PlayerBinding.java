/*
 * Gathers the IJK player screen's views into one object, including the two included sections,
 * which get bindings of their own. inflate builds layout player and hands its root to bind. bind
 * resolves thirteen ids in array order and throws on the first one absent. It then casts each view
 * by its position and builds PlayerControlsBinding and ControllerBottomBinding from the containers
 * found under controls and controllerBottom, so one failed lookup at any depth stops the whole
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;
import com.velbevel.hulkxtream.R;

/**
 * Views of the IJK player screen (layout player): the video view in its container, the control
 * bar, the lock button, the gesture panels and the error panel.
 */
public final class PlayerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final IJKPlayerHelper videoView;
    @NonNull
    public final PlayerControlsBinding controls;
    @NonNull
    public final ImageView lockButton;
    @NonNull
    public final LinearLayout brightnessLayout;
    @NonNull
    public final LinearLayout volumeLayout;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout centerLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final TextView tvErrorMessage;
    @NonNull
    public final ControllerBottomBinding controllerBottom;
    /** The player view that draws the video and its overlays (the same view as videoView). */
    @NonNull
    public final IJKPlayerHelper playerHelper;

    /**
     * Public, so a binding can also be assembled from views already in hand; nothing here checks
     * them, so callers must pass non-null views.
     */
    public PlayerBinding(@NonNull FrameLayout root, @NonNull FrameLayout videoContainer,
                         @NonNull IJKPlayerHelper videoView, @NonNull PlayerControlsBinding controls,
                         @NonNull ImageView lockButton, @NonNull LinearLayout brightnessLayout,
                         @NonNull LinearLayout volumeLayout, @NonNull LinearLayout leftLayout,
                         @NonNull LinearLayout centerLayout, @NonNull LinearLayout rightLayout,
                         @NonNull LinearLayout infoLayout, @NonNull LinearLayout errorLayout,
                         @NonNull TextView tvErrorMessage,
                         @NonNull ControllerBottomBinding controllerBottom) {
        this.root = root;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
        this.playerHelper = videoView;
        this.controls = controls;
        this.lockButton = lockButton;
        this.brightnessLayout = brightnessLayout;
        this.volumeLayout = volumeLayout;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.infoLayout = infoLayout;
        this.errorLayout = errorLayout;
        this.tvErrorMessage = tvErrorMessage;
        this.controllerBottom = controllerBottom;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // Inflates with attachToRoot false so that bind gets the layout's own root rather than the
        // parent; attaching, if asked for, happens explicitly below.
        View root = inflater.inflate(R.layout.player, parent, false);
        // attachToParent true requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerBinding bind(@NonNull View rootView) {
        // Index order must match the casts below: controls sits at 2 and controllerBottom at 12,
        // and those two are passed to nested bind calls instead of being cast.
        int[] ids = {R.id.videoContainer, R.id.videoView, R.id.controls, R.id.lockButton,
                R.id.brightnessLayout, R.id.volumeLayout, R.id.leftLayout, R.id.centerLayout,
                R.id.rightLayout, R.id.infoLayout, R.id.errorLayout, R.id.tvErrorMessage,
                R.id.controllerBottom};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String resourceName = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // The nested binds run only after all thirteen views are found, and they can throw in turn
        // if a view inside controls or controllerBottom is missing; the root must be a
        // FrameLayout, and views[1] must be an IJKPlayerHelper.
        return new PlayerBinding((FrameLayout) rootView, (FrameLayout) views[0],
                (IJKPlayerHelper) views[1], PlayerControlsBinding.bind(views[2]),
                (ImageView) views[3], (LinearLayout) views[4], (LinearLayout) views[5],
                (LinearLayout) views[6], (LinearLayout) views[7], (LinearLayout) views[8],
                (LinearLayout) views[9], (LinearLayout) views[10], (TextView) views[11],
                ControllerBottomBinding.bind(views[12]));
    }
}
