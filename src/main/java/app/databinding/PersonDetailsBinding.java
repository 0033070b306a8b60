/*
 * Wraps the person-details layout's root and its six text views in one object. bind looks each
 * child up by id under the given view and stops at the first one it cannot find with a
 * NullPointerException naming it. Only when all six are found does it cast the view to
 * LinearLayout and pass the six views to the constructor; getRoot hands back that same root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/**
 * The person's details on the TMDB person screen (person_details, included as "details"): name,
 * department, gender, birthday, place of birth and biography.
 */
public final class PersonDetailsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvKnownFor;
    @NonNull
    public final TextView tvGender;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvPlaceOfBirth;
    @NonNull
    public final TextView tvBiography;

    public PersonDetailsBinding(@NonNull LinearLayout root, @NonNull TextView tvName,
                                @NonNull TextView tvKnownFor, @NonNull TextView tvGender,
                                @NonNull TextView tvBirthday, @NonNull TextView tvPlaceOfBirth,
                                @NonNull TextView tvBiography) {
        this.root = root;
        this.tvName = tvName;
        this.tvKnownFor = tvKnownFor;
        this.tvGender = tvGender;
        this.tvBirthday = tvBirthday;
        this.tvPlaceOfBirth = tvPlaceOfBirth;
        this.tvBiography = tvBiography;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Required views are looked up in order; the message names the first one missing. */
    @NonNull
    public static PersonDetailsBinding bind(@NonNull View view) {
        // The order of these ids must match the constructor's arguments: views[0] becomes tvName
        // and views[5] tvBiography, so swapping two ids here without changing the constructor call
        // swaps the fields they fill.
        int[] ids = {R.id.tvName, R.id.tvKnownFor, R.id.tvGender, R.id.tvBirthday, R.id.tvPlaceOfBirth,
                R.id.tvBiography};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Only reached for a view that was not found; getResourceName gives the full
                // package:id/entry form of that id for the message.
                String resourceName = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // The root must be a LinearLayout or this cast throws ClassCastException; it runs after
        // the lookups, so an absent child is reported before a wrong root type.
        return new PersonDetailsBinding((LinearLayout) view, views[0], views[1], views[2], views[3], views[4],
                views[5]);
    }
}
