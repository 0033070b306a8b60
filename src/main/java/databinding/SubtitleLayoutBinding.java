/*
 * Typed references to the IJK player's track sheet. inflate builds subtitle_layout and passes its
 * root to bind. bind looks up nine ids in order, throws on the first absent id with its resource
 * name, and casts each view by its position. The three radio groups and the three "no track"
 * labels follow the same video, audio, subtitle order in the id array, in the fields and in the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/**
 * The IJK player's track sheet (layout subtitle_layout): a radio group per track type with its
 * "no track" label, and the subtitle font size spinner.
 */
public final class SubtitleLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout startingLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final Spinner spinnerSubtitleFontSize;
    @NonNull
    public final RadioGroup radioGroupVideoTrack;
    @NonNull
    public final RadioGroup radioGroupAudioTrack;
    @NonNull
    public final RadioGroup radioGroupSubtitleTrack;
    @NonNull
    public final TextView tvNoVideoTrack;
    @NonNull
    public final TextView tvNoAudioTrack;
    @NonNull
    public final TextView tvNoSubtitleTrack;

    /**
     * Public constructor: a caller building a binding by hand must supply non-null views of these
     * types.
     */
    public SubtitleLayoutBinding(@NonNull LinearLayout root, @NonNull LinearLayout startingLayout,
                                 @NonNull ImageView ivBack, @NonNull Spinner spinnerSubtitleFontSize,
                                 @NonNull RadioGroup radioGroupVideoTrack,
                                 @NonNull RadioGroup radioGroupAudioTrack,
                                 @NonNull RadioGroup radioGroupSubtitleTrack,
                                 @NonNull TextView tvNoVideoTrack, @NonNull TextView tvNoAudioTrack,
                                 @NonNull TextView tvNoSubtitleTrack) {
        this.root = root;
        this.startingLayout = startingLayout;
        this.ivBack = ivBack;
        this.spinnerSubtitleFontSize = spinnerSubtitleFontSize;
        this.radioGroupVideoTrack = radioGroupVideoTrack;
        this.radioGroupAudioTrack = radioGroupAudioTrack;
        this.radioGroupSubtitleTrack = radioGroupSubtitleTrack;
        this.tvNoVideoTrack = tvNoVideoTrack;
        this.tvNoAudioTrack = tvNoAudioTrack;
        this.tvNoSubtitleTrack = tvNoSubtitleTrack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout type rather than View, so callers can use the root as a
        // LinearLayout without a cast.
        return root;
    }

    @NonNull
    public static SubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind always receives the sheet's own root; attaching
        // happens explicitly below.
        View root = inflater.inflate(R.layout.subtitle_layout, parent, false);
        // attachToParent true requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubtitleLayoutBinding bind(@NonNull View rootView) {
        // Order must match the casts below: index 2 is the font size spinner, indexes 3 to 5 are
        // the radio groups and indexes 6 to 8 are the labels.
        int[] ids = {R.id.startingLayout, R.id.ivBack, R.id.spinnerSubtitleFontSize,
                R.id.radioGroupVideoTrack, R.id.radioGroupAudioTrack, R.id.radioGroupSubtitleTrack,
                R.id.tvNoVideoTrack, R.id.tvNoAudioTrack, R.id.tvNoSubtitleTrack};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String resourceName = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // rootView must be a LinearLayout, or this cast throws; every entry of views is non-null
        // here because the loop threw otherwise.
        return new SubtitleLayoutBinding((LinearLayout) rootView, (LinearLayout) views[0],
                (ImageView) views[1], (Spinner) views[2], (RadioGroup) views[3],
                (RadioGroup) views[4], (RadioGroup) views[5], (TextView) views[6],
                (TextView) views[7], (TextView) views[8]);
    }
}
