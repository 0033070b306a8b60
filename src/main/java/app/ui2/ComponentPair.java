package app.ui2;

/**
 * Holds two components that go together; both are set once and never change.
 */
public final class ComponentPair {

    public final AppComponent first;
    public final ActivityRetainedComponentImpl second;

    public ComponentPair(AppComponent first, ActivityRetainedComponentImpl second) {
        this.first = first;
        this.second = second;
    }
}
