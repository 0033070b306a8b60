package app.category;

/**
 * Fragment injection: player fragment.
 */
public interface PlayerFragmentEntryPoint {
    /**
     * Takes no parameter, unlike injectHomeFragment and injectCategoryFragment.
     */
    void injectPlayerFragment();
}
