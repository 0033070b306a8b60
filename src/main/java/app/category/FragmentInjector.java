package app.category;

/**
 * Hilt entry point that injects a StreamCategoryFragment instance.
 */
public interface FragmentInjector {
    void inject(StreamCategoryFragment fragment);
}
