package app.ui2;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Holds two components that go together; both are set once and never change.
 * It builds the activity component over them.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {

    public final AppComponent appComponent;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ActivityComponentBuilderImpl(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
        // The activity is not kept, since no binding built here takes it. The same builder is
        // returned for chaining.
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        // Each build gives a new component over the same two parent components.
        return new ActivityComponentImpl(this.appComponent, this.retainedComponent);
    }
}
