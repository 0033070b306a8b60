package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Included app bar; its root is the toolbarLayout view.
 */
public final class AppbarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout toolbarLayout;

    public AppbarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout toolbarLayout) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AppbarBinding bind(@NonNull View view) {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        ConstraintLayout toolbarLayout = (ConstraintLayout) view;
        return new AppbarBinding(toolbarLayout, toolbarLayout);
    }
}
