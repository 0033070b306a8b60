package app.category;

/**
 * Fragment injection: movies fragment.
 */
public interface MoviesFragmentEntryPoint {
    /**
     * Takes no parameter, unlike injectHomeFragment and injectCategoryFragment.
     */
    void injectMoviesFragment();
}
