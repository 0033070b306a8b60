package app.ui2;

/**
 * Injection entry point for ImmersiveActivity itself.
 */
public interface ImmersiveInjector {
    /**
     * ImmersiveBaseActivity casts its component to this type before calling it.
     */
    void inject();
}
