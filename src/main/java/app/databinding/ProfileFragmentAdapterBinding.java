package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One category row (profile_fragment_adapter) as CategoryAdapter builds it: the row, its title
 * and its stream count.
 */
public final class ProfileFragmentAdapterBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView count;

    /**
     * Public constructor and no bind: the caller hands in the row and both text views already
     * found.
     */
    public ProfileFragmentAdapterBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
                               @NonNull TextView count) {
        this.rootView = rootView;
        this.title = title;
        this.count = count;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
