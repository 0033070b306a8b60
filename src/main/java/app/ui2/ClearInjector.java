package app.ui2;

/**
 * Injection entry point for the clear screen.
 */
public interface ClearInjector {
    /**
     * ActivityComponentImpl implements this with an empty body, so the clear screen gets no
     * fields.
     */
    void injectClearActivity();
}
