package app.ui2;

/**
 * Injection entry point for the stream fragment activity.
 */
public interface StreamFragmentInjector {
    void injectStreamFragment();
}
