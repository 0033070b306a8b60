/*
 * Holds the progress box's LinearLayout for an enclosing binding; the constructor takes both
 * references from the caller, and getRoot returns rootView widened to View.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Included progress box; its root is also the progressLayout view.
 */
public final class ProgressBarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout progressLayout;

    public ProgressBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout progressLayout) {
        this.rootView = rootView;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
