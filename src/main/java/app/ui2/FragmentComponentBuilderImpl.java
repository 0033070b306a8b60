/*
 * Builds fragment components over the application and activity components given at construction.
 * The fragment handed to fragment() is not kept, and the same builder is returned, so every
 * build() sees the same two parents.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * The retained component argument is accepted but not stored.
 * It builds the fragment component.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityComponentImpl activityComponent;
    public FragmentComponentBuilderImpl(AppComponent appComponent, ActivityRetainedComponentImpl retained, ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
        return this;
    }

    @Override
    public FragmentComponentImpl build() {
        // Each call makes a new component; nothing here caches it.
        return new FragmentComponentImpl(this.appComponent, this.activityComponent);
    }
}
