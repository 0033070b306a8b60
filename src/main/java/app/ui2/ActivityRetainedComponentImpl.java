package app.ui2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Retained component: lives as long as its activity's view-model store, builds the activity
 * components and holds the lifecycle that is cleared with it.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedBaseComponent {
    public final AppComponent singletonComponent;
    /**
     * This is handed to every activity builder, so all activity components of this scope share one
     * retained component.
     */
    public final ActivityRetainedComponentImpl self = this;

    // Cached, so every activity component of this retained scope sees the same lifecycle.
    public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // DoubleCheck creates the lifecycle on the first get, under a lock, and returns that same
        // instance from then on.
        this.activityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityComponentBuilderImpl activityComponentBuilder() {
        // A new builder is made on each call, always over this same retained component and app
        // component.
        return new ActivityComponentBuilderImpl(this.singletonComponent, this.self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.activityRetainedLifecycleProvider.get();
    }
}
