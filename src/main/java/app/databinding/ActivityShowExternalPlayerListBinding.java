/*
 * Holds the back icon, the app list, the progress bar and the no-apps text of the external player
 * list layout. inflate builds the layout unattached, adds it to the parent on request and passes
 * it to bind. bind casts the root to RelativeLayout and hands the four views it finds under it to
 * the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.velbevel.hulkxtream.R;

/**
 * Screen listing the external players.
 */
public final class ActivityShowExternalPlayerListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvApps;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvNoApps;

    public ActivityShowExternalPlayerListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
                                     @NonNull RecyclerView rvApps, @NonNull ProgressBar progressBar,
                                     @NonNull TextView tvNoApps) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvApps = rvApps;
        this.progressBar = progressBar;
        this.tvNoApps = tvNoApps;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShowExternalPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShowExternalPlayerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only lends layout parameters. attachToParent
        // true needs a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_show_external_player_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShowExternalPlayerListBinding bind(@NonNull View view) {
        // The root must be a RelativeLayout for the cast. Each of the four views is found by id
        // with findViewById on that root.
        return new ActivityShowExternalPlayerListBinding((RelativeLayout) view, view.findViewById(R.id.ivBack),
                view.findViewById(R.id.rvApps), view.findViewById(R.id.progressBar), view.findViewById(R.id.tvNoApps));
    }
}
