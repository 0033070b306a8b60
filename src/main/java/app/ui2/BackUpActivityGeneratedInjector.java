package app.ui2;

/**
 * Injection entry point for the backup screen.
 */
public interface BackUpActivityGeneratedInjector {
    /**
     * ActivityComponentImpl implements this with an empty body, so the backup screen gets no
     * fields.
     */
    void injectBackUpActivity();
}
