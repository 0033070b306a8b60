package app.views;

/**
 * Fragment injection: welcome fragment.
 */
public interface WelcomeFragmentEntryPoint {
    /**
     * Takes no arguments, so the implementation decides what gets injected.
     */
    void injectWelcomeFragment();
}
