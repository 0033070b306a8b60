package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The pager include of the backdrop pager layout; SortDialogBinding's pager form holds it.
 */
public final class PagerIncludeBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    /**
     * Wraps a view that is already inflated; this binding looks up no child views.
     */
    public PagerIncludeBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
