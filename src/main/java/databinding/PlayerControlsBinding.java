/*
 * Typed references to the IJK control bar. bind is handed the bar's own container, which
 * PlayerBinding finds under id controls. It checks seven child ids in order, throws at the first
 * one that is absent, and casts each view by its position. The container itself becomes
 * controlsLayout and serves as the root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/**
 * The IJK player's control bar (layout ijk_player_controls, included in layout player as
 * controls): times, seek bar, decoder label and the views that take focus when it shows.
 */
public final class PlayerControlsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout controlsLayout;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView tvCurrentPosition;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvDecoder;
    /**
     * Held as plain View with no cast, so the layout may use any view class for the two focus
     * targets.
     */
    @NonNull
    public final View defaultFocusView;
    @NonNull
    public final View liveFocusView;

    public PlayerControlsBinding(@NonNull LinearLayout controlsLayout, @NonNull SeekBar seekBar,
                                 @NonNull TextView tvCurrentPosition, @NonNull TextView tvDuration,
                                 @NonNull TextView tvTime, @NonNull TextView tvDecoder,
                                 @NonNull View defaultFocusView, @NonNull View liveFocusView) {
        this.controlsLayout = controlsLayout;
        this.seekBar = seekBar;
        this.tvCurrentPosition = tvCurrentPosition;
        this.tvDuration = tvDuration;
        this.tvTime = tvTime;
        this.tvDecoder = tvDecoder;
        this.defaultFocusView = defaultFocusView;
        this.liveFocusView = liveFocusView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is controlsLayout, which is the very view that was passed to bind.
        return controlsLayout;
    }

    @NonNull
    public static PlayerControlsBinding bind(@NonNull View rootView) {
        // The order must match the cast positions below; the two focus views come last, at 5 and
        // 6, and are passed without a cast.
        int[] ids = {R.id.seekBar, R.id.tvCurrentPosition, R.id.tvDuration, R.id.tvTime,
                R.id.tvDecoder, R.id.defaultFocusView, R.id.liveFocusView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Stops at the first absent id; the exception message carries its resource name, for
            // example the name of seekBar if the bar's layout lacks it.
            if (views[i] == null) {
                String resourceName = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // rootView must be a LinearLayout, and views 0 to 4 must be a SeekBar and four TextViews,
        // or a ClassCastException is thrown.
        return new PlayerControlsBinding((LinearLayout) rootView, (SeekBar) views[0],
                (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4],
                views[5], views[6]);
    }
}
