package app.category;

/**
 * Hilt entry point that injects a StreamCategoryFragment2 instance.
 */
public interface FragmentInjector {
    void inject(StreamCategoryFragment2 fragment);
}
