package app.views;

/**
 * Fragment injection: welcome fragment.
 */
public interface MuFragmentEntryPoint {
    void injectWelcomeFragment();
}
