/*
 * Builder for view model components. The saved-state and lifecycle setters return this without
 * storing anything, and build() makes a ViewModelComponent on the shared AppComponent and the
 * given retained component.
 */
package app.ui2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityRetainedComponentImpl parentComponent;

    public ViewModelComponentBuilderImpl(AppComponent appComponent, ActivityRetainedComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    // No view model here reads its saved state or lifecycle from the graph.
    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    /**
     * Returns this so chained calls continue; the lifecycle passed in is not kept.
     */
    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    /**
     * Each call gives a new component, and with it a new set of view model providers.
     */
    @Override
    public ViewModelComponent build() {
        return new ViewModelComponent(this.appComponent, this.parentComponent);
    }
}
