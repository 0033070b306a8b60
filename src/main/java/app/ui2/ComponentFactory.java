package app.ui2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Keeps the application component and its retained parent together for building child components.
 */
public final class ComponentFactory implements ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityRetainedComponentImpl parentComponent;

    public ComponentFactory(AppComponent appComponent, ActivityRetainedComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    // No view model here reads its saved state or lifecycle from the graph.
    @Override
    public ComponentFactory savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ComponentFactory viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelComponent(this.appComponent, this.parentComponent);
    }
}
