package app.ui2;

/**
 * Activity injection: app language screen.
 */
public interface AppLanguageEntryPoint {
    /**
     * ActivityComponentImpl implements this with an empty body, so the language screen gets no
     * fields.
     */
    void injectAppLanguage();
}
