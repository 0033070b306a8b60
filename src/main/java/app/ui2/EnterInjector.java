package app.ui2;

/**
 * Injection entry point for the enter screen.
 */
public interface EnterInjector {
    /**
     * EnterEntryPoint extends this and adds nothing of its own.
     */
    void injectEnter();
}
