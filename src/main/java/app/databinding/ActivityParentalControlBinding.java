/*
 * Binds the parental-control layout, which needs all six of its views. bind looks up every id in
 * one pass and throws on the first that is absent, giving its resource name. It then passes the
 * found views by index to the constructor, which only stores them. inflate always goes through
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.hulkxtream.R;

/**
 * Parental-control screen: back, one button per lock list (live, movies, series), the change-PIN
 * button and the container that shows the chosen one.
 */
public final class ActivityParentalControlBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnLive;
    @NonNull
    public final Button btnMovies;
    @NonNull
    public final Button btnSeries;
    @NonNull
    public final Button btnChangePin;
    @NonNull
    public final FrameLayout parentalContainer;

    /**
     * Stores views that were already located; building the binding directly bypasses bind's
     * presence check.
     */
    public ActivityParentalControlBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnLive,
                                  @NonNull Button btnMovies, @NonNull Button btnSeries, @NonNull Button btnChangePin,
                                  @NonNull FrameLayout parentalContainer) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnLive = btnLive;
        this.btnMovies = btnMovies;
        this.btnSeries = btnSeries;
        this.btnChangePin = btnChangePin;
        this.parentalContainer = parentalContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityParentalControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentalControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_parental_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentalControlBinding bind(@NonNull View view) {
        // Positions in this array are the indices read below: 0 back, 1 live, 2 movies, 3 series,
        // 4 change PIN and 5 the container. This order must stay in step with the constructor
        // call.
        int[] ids = {R.id.btnBack, R.id.btnLive, R.id.btnMovies, R.id.btnSeries, R.id.btnChangePin, R.id.parentalContainer};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The search runs below the root. The first absent id ends the loop with an exception,
            // so no partial binding is ever returned.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The casts follow the index order above. A view of another class under one of these ids
        // throws ClassCastException, for example if the view at index 5 were not a FrameLayout.
        return new ActivityParentalControlBinding((LinearLayout) view, (Button) views[0], (Button) views[1], (Button) views[2],
                (Button) views[3], (Button) views[4], (FrameLayout) views[5]);
    }
}
