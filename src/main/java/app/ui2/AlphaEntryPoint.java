package app.ui2;

/**
 * Activity injection: about screen.
 */
public interface AlphaEntryPoint {
    void injectAbout();
}
