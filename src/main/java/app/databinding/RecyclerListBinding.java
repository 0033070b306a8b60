/*
 * Holds typed references to a list screen with a RelativeLayout root: a toolbar binding, a no-data
 * binding, a progress bar binding, a RecyclerView and a container layout. With no lookup method,
 * whoever builds it supplies every view, and getRoot returns the root given.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final AppbarBinding toolbarBinding;
    /**
     * Nested binding typed as IncludeNoDataBinding and stored under the name headerBinding; use
     * its type, not the name, to know which layout it holds.
     */
    @NonNull
    public final IncludeNoDataBinding headerBinding;
    @NonNull
    public final ProgressBarBinding emptyBinding;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RelativeLayout container;

    /**
     * Each argument is stored as given; the non-null annotations are not checked at run time.
     */
    public RecyclerListBinding(@NonNull RelativeLayout root,
                               @NonNull AppbarBinding toolbarBinding,
                               @NonNull IncludeNoDataBinding headerBinding,
                               @NonNull ProgressBarBinding emptyBinding,
                               @NonNull RecyclerView listView,
                               @NonNull RelativeLayout container) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.headerBinding = headerBinding;
        this.emptyBinding = emptyBinding;
        this.listView = listView;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
