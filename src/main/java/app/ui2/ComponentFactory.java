package app.ui2;

/**
 * Keeps the application component and its retained parent together for building child components.
 */
public final class ComponentFactory implements vb.a_2 {
    public final AppComponent appComponent;
    public final ActivityRetainedComponentImpl parentComponent;

    public ComponentFactory(AppComponent appComponent, ActivityRetainedComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }
}
