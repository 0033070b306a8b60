package app.category;

/**
 * Fragment injection: recordings and search fragments.
 */
public interface RecordingsSearchFragmentEntryPoint {
    /**
     * Neither method takes a parameter, unlike injectHomeFragment and injectCategoryFragment.
     */
    void injectRecordingsFragment();
    void injectSearchFragment();
}
