package app.ui2;

/**
 * Injection entry point for the M3U log screen.
 */
public interface M3uLogInjector {
    /**
     * M3uLogEntryPoint extends this, and the callback casts the component to it.
     */
    void inject();
}
