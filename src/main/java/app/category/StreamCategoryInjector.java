package app.category;

/**
 * Hilt entry point that injects a StreamCategoryFragment instance.
 */
public interface StreamCategoryInjector {
    /**
     * Called at most once per fragment, from whichever onAttach overload runs first.
     */
    void inject(StreamCategoryFragment fragment);
}
