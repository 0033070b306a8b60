package app.category;

/**
 * Fragment injection: category fragment.
 */
public interface AlphaFragmentEntryPoint {
    void injectCategoryFragment(CategoryFragment2 fragment);
}
