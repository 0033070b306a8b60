package app.category;

/**
 * Fragment injection: home fragment.
 */
public interface BetaFragmentEntryPoint {
    void injectHomeFragment(HomeFragment fragment);
}
