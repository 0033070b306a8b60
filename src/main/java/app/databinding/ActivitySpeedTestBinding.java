/*
 * Binds the speed test layout: a RelativeLayout root holding the download and upload texts, the
 * animation view, the needle image and the start button. bind checks the five views in a fixed
 * order and throws a NullPointerException naming the first one that is absent; it builds the
 * binding only when all five are found. The animation view is held as a plain View, so only View
 * methods are available on it without a cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/**
 * The speed test screen (activity_speed_test): the start button, the needle, the download and
 * upload readings and the running-test animation view.
 */
public final class ActivitySpeedTestBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView downloadText;
    @NonNull
    public final View lottieAnimationView;
    @NonNull
    public final ImageView needle;
    @NonNull
    public final Button startButton;
    @NonNull
    public final TextView uploadText;

    public ActivitySpeedTestBinding(@NonNull RelativeLayout rootView, @NonNull TextView downloadText,
                                    @NonNull View lottieAnimationView, @NonNull ImageView needle,
                                    @NonNull Button startButton, @NonNull TextView uploadText) {
        this.rootView = rootView;
        this.downloadText = downloadText;
        this.lottieAnimationView = lottieAnimationView;
        this.needle = needle;
        this.startButton = startButton;
        this.uploadText = uploadText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent carries no annotation here. It may be null only when attachToParent is false, since
     * addView is called on it otherwise.
     */
    @NonNull
    public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_speed_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpeedTestBinding bind(@NonNull View view) {
        // missingId starts at the first view checked and advances just before each following
        // lookup. If the needle is absent, missingId still holds R.id.needle when control falls
        // out to the throw.
        int missingId = R.id.downloadText;
        // The cast fixes the expected class of each view, so a view of another class with this id
        // throws ClassCastException instead of being reported as missing.
        TextView downloadText = (TextView) ViewBindings.findChildViewById(view, R.id.downloadText);
        if (downloadText != null) {
            missingId = R.id.lottieAnimationView;
            View lottieAnimationView = ViewBindings.findChildViewById(view, R.id.lottieAnimationView);
            if (lottieAnimationView != null) {
                missingId = R.id.needle;
                ImageView needle = (ImageView) ViewBindings.findChildViewById(view, R.id.needle);
                if (needle != null) {
                    missingId = R.id.startButton;
                    Button startButton = (Button) ViewBindings.findChildViewById(view, R.id.startButton);
                    if (startButton != null) {
                        missingId = R.id.uploadText;
                        TextView uploadText = (TextView) ViewBindings.findChildViewById(view, R.id.uploadText);
                        if (uploadText != null) {
                            // Reached only when all five lookups succeed. The root must be a
                            // RelativeLayout for the cast.
                            return new ActivitySpeedTestBinding((RelativeLayout) view, downloadText,
                                    lottieAnimationView, needle, startButton, uploadText);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
