package app.category;

/**
 * Fragment injection: home fragment.
 */
public interface HomeFragmentEntryPoint {
    /**
     * HiltFragment.onAttach calls this once, with the attaching HomeFragment.
     */
    void injectHomeFragment(HomeFragment fragment);
}
