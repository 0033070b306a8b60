/*
 * Binds the player-selection layout: a back icon, one spinner each for live, movie, series and
 * catch-up, and an add-player button. bind looks each id up from the root and passes the results
 * straight to the constructor, which only stores them. Both inflate forms end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.velbevel.hulkxtream.R;

/**
 * Player-selection screen.
 */
public final class ActivityPlayerSelectionBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final Spinner spinnerLive;
    @NonNull
    public final Spinner spinnerMovie;
    @NonNull
    public final Spinner spinnerSeries;
    @NonNull
    public final Spinner spinnerCatchup;
    @NonNull
    public final Button btnAddPlayer;

    public ActivityPlayerSelectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
                                  @NonNull Spinner spinnerLive, @NonNull Spinner spinnerMovie,
                                  @NonNull Spinner spinnerSeries, @NonNull Spinner spinnerCatchup,
                                  @NonNull Button btnAddPlayer) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.spinnerLive = spinnerLive;
        this.spinnerMovie = spinnerMovie;
        this.spinnerSeries = spinnerSeries;
        this.spinnerCatchup = spinnerCatchup;
        this.btnAddPlayer = btnAddPlayer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root the parent's layout parameters without
        // attaching it. It is added by hand only when attachToParent is true, and then parent must
        // not be null.
        View root = inflater.inflate(R.layout.activity_player_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayerSelectionBinding bind(@NonNull View view) {
        // Each findViewById call takes its type from the constructor parameter it fills, so the
        // ids must be listed in parameter order. A view of another class under one of these ids
        // throws ClassCastException, and the root cast likewise requires a RelativeLayout.
        return new ActivityPlayerSelectionBinding((RelativeLayout) view, view.findViewById(R.id.ivBack),
                view.findViewById(R.id.spinnerLive), view.findViewById(R.id.spinnerMovie),
                view.findViewById(R.id.spinnerSeries), view.findViewById(R.id.spinnerCatchup),
                view.findViewById(R.id.btnAddPlayer));
    }
}
