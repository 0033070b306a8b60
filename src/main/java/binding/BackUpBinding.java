/*
 * View binding for the back-up layout. inflate creates the layout and hands its root to bind,
 * which finds each required child by id and wraps them, with the root, in one holder of final
 * fields. The root must be a LinearLayout and each child the type its field declares, or a cast in
 * bind throws.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.hulkxtream.R;

/**
 * Back-up screen: back, its title, the text showing the chosen back-up file path, the back-up or
 * restore button and the progress shown while it runs.
 */
public final class BackUpBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvFilePath;
    @NonNull
    public final Button btnAction;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only stores the views; finding them is left to bind.
     */
    public BackUpBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull TextView tvTitle,
                         @NonNull TextView tvFilePath, @NonNull Button btnAction, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.tvFilePath = tvFilePath;
        this.btnAction = btnAction;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BackUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the layout's own root comes back rather than the parent;
        // it is added to the parent only when asked.
        View root = inflater.inflate(R.layout.activity_back_up, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required views are looked up in order; the first one missing is named in the error.
     */
    @NonNull
    public static BackUpBinding bind(@NonNull View view) {
        int[] ids = {R.id.btnBack, R.id.tvTitle, R.id.tvFilePath, R.id.btnAction, R.id.progressBar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches below view at any depth; the root itself is never matched.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The resource name, not the bare number, goes in the message, so the missing
                // layout entry can be read off the error.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The array follows the order of ids: views[0] is the back button through views[4], the
        // progress bar.
        return new BackUpBinding((LinearLayout) view, (Button) views[0], (TextView) views[1], (TextView) views[2],
                (Button) views[3], (ProgressBar) views[4]);
    }
}
