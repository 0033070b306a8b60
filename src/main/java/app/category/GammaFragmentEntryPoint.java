package app.category;

/**
 * Fragment injection: live fragment.
 */
public interface GammaFragmentEntryPoint {
    void injectLiveFragment();
}
