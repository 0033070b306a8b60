package app.category;

/**
 * Fragment injection: category fragment.
 */
public interface CategoryFragmentEntryPoint {
    /**
     * HiltFragment casts its generated component to this type and calls it once, on first attach.
     */
    void injectCategoryFragment(CategoryFragment2 fragment);
}
