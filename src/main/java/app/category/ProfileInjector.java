package app.category;

/**
 * Injection entry point for ProfileFragment.
 */
public interface ProfileInjector {
    /**
     * Takes no fragment; ProfileBaseFragment calls it once per instance, on first attach.
     */
    void inject();
}
