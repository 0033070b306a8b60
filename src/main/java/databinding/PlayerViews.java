/*
 * Typed references to the ExoPlayer screen: the player view, its controls and the panels that show
 * brightness, volume and seek feedback. bind takes the layout root, looks up fifteen ids in order,
 * throws naming the first one absent, and passes each found view cast by its position. Unlike
 * PlayerBinding it has no inflate method, so the caller must inflate player_views itself and then
 * call bind with that root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.velbevel.hulkxtream.R;

/**
 * Views of the ExoPlayer screen (layout player_views): the player view, the controls, the lock
 * button and the gesture panels for brightness, volume and seeking.
 */
public final class PlayerViews implements ViewBinding {

    @NonNull
    public final FrameLayout root;
    /**
     * Found under id playerView, not view; renaming either side needs the lookup array below
     * changed to match.
     */
    @NonNull
    public final StyledPlayerView view;
    @NonNull
    public final ConstraintLayout controlsLayout;
    @NonNull
    public final ImageButton lockButton;
    @NonNull
    public final TextView seekInfoText;
    @NonNull
    public final LinearLayout brightnessPanel;
    @NonNull
    public final ProgressBar brightnessProgress;
    @NonNull
    public final TextView brightnessText;
    @NonNull
    public final LinearLayout volumeIndicator;
    @NonNull
    public final ProgressBar volumeProgress;
    @NonNull
    public final TextView volumeText;
    @NonNull
    public final ImageView volumeIcon;
    @NonNull
    public final LinearLayout infoPanel;
    @NonNull
    public final LinearLayout seekPanel;
    @NonNull
    public final FrameLayout overlayPanel;
    @NonNull
    public final TextView tvAspectRatio;

    /**
     * Public constructor: a caller assembling a binding by hand must pass non-null views of these
     * exact types.
     */
    public PlayerViews(@NonNull FrameLayout root, @NonNull StyledPlayerView view,
                       @NonNull ConstraintLayout controlsLayout, @NonNull ImageButton lockButton,
                       @NonNull TextView seekInfoText, @NonNull LinearLayout brightnessPanel,
                       @NonNull ProgressBar brightnessProgress, @NonNull TextView brightnessText,
                       @NonNull LinearLayout volumeIndicator, @NonNull ProgressBar volumeProgress,
                       @NonNull TextView volumeText, @NonNull ImageView volumeIcon,
                       @NonNull LinearLayout infoPanel, @NonNull LinearLayout seekPanel,
                       @NonNull FrameLayout overlayPanel, @NonNull TextView tvAspectRatio) {
        this.root = root;
        this.view = view;
        this.controlsLayout = controlsLayout;
        this.lockButton = lockButton;
        this.seekInfoText = seekInfoText;
        this.brightnessPanel = brightnessPanel;
        this.brightnessProgress = brightnessProgress;
        this.brightnessText = brightnessText;
        this.volumeIndicator = volumeIndicator;
        this.volumeProgress = volumeProgress;
        this.volumeText = volumeText;
        this.volumeIcon = volumeIcon;
        this.infoPanel = infoPanel;
        this.seekPanel = seekPanel;
        this.overlayPanel = overlayPanel;
        this.tvAspectRatio = tvAspectRatio;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PlayerViews bind(@NonNull View rootView) {
        // Array order is the contract with the casts below; index 0 is playerView, cast to
        // StyledPlayerView, and index 14 is tvAspectRatio.
        int[] ids = {R.id.playerView, R.id.controlsLayout, R.id.lockButton, R.id.seekInfoText,
                R.id.brightnessPanel, R.id.brightnessProgress, R.id.brightnessText,
                R.id.volumeIndicator, R.id.volumeProgress, R.id.volumeText, R.id.volumeIcon,
                R.id.infoPanel, R.id.seekPanel, R.id.overlayPanel, R.id.tvAspectRatio};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Fails fast: the first id not found ends binding with its resource name in the
            // message, and later ids are not checked.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String resourceName = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // The root must be a FrameLayout; a layout that used another widget class for an entry,
        // such as something other than an ImageView at index 10 for volumeIcon, makes this cast
        // throw ClassCastException.
        return new PlayerViews((FrameLayout) rootView, (StyledPlayerView) views[0],
                (ConstraintLayout) views[1], (ImageButton) views[2], (TextView) views[3],
                (LinearLayout) views[4], (ProgressBar) views[5], (TextView) views[6],
                (LinearLayout) views[7], (ProgressBar) views[8], (TextView) views[9],
                (ImageView) views[10], (LinearLayout) views[11], (LinearLayout) views[12],
                (FrameLayout) views[13], (TextView) views[14]);
    }
}
