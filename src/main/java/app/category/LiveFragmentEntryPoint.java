package app.category;

/**
 * Fragment injection: live fragment.
 */
public interface LiveFragmentEntryPoint {
    /**
     * Takes no parameter, unlike injectHomeFragment and injectCategoryFragment.
     */
    void injectLiveFragment();
}
