package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A folder row that expands: the collapsed view and the expanded layout shown in its place
 * (ViewClickDispatcher code 19).
 */
public final class FolderListBinding implements ViewBinding {

    /**
     * Typed as a plain View, so any view can serve as the root.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final View collapsedView;
    @NonNull
    public final RelativeLayout expandedLayout;

    /**
     * There is no inflate or bind, so the caller supplies the root and both views, and nothing
     * checks them.
     */
    public FolderListBinding(@NonNull View rootView, @NonNull View collapsedView, @NonNull RelativeLayout expandedLayout) {
        this.rootView = rootView;
        this.collapsedView = collapsedView;
        this.expandedLayout = expandedLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
