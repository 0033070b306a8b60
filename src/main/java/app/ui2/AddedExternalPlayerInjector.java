package app.ui2;

/**
 * Injection entry point for the added-external-player screen.
 */
public interface AddedExternalPlayerInjector {
    /**
     * ActivityComponentImpl implements this with an empty body, so this screen gets no fields.
     */
    void injectAddedExternalPlayer();
}
