package app.ui2;

/**
 * Activity injection: about screen.
 */
public interface AboutEntryPoint {
    /**
     * ActivityComponentImpl implements this with an empty body, so the about screen gets no
     * fields.
     */
    void injectAbout();
}
