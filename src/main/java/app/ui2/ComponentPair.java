package app.ui2;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Holds two components that go together; both are set once and never change.
 * It builds the activity component over them.
 */
public final class ComponentPair implements ActivityComponentBuilder {

    public final AppComponent first;
    public final ActivityRetainedComponentImpl second;

    public ComponentPair(AppComponent first, ActivityRetainedComponentImpl second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public ComponentPair activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityInjector build() {
        return new ActivityInjector(this.first, this.second);
    }
}
