package app.ui2;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Builds the retained component of one activity from the application component it belongs to.
 */
public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public RetainedComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
        // Each build makes a new retained component. No instance is kept here.
        return new ActivityRetainedComponentImpl(this.appComponent);
    }
}
